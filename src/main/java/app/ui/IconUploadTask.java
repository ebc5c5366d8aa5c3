/*
 * Uploads an icon image chosen by content URI as a hand-built multipart POST. The task does
 * network I/O and posts its toasts through runOnUiThread, so it runs off the main thread. It
 * checks the file extension, reads at most just past 2 MB of the file, and writes the file part
 * followed by cta_view_uid and type fields from CtaButtonFormDialog. If the JSON reply has a true
 * success flag, it sets the activity result to OK, has the parent CtaFormFragment reload in mode 1
 * and dismisses the dialog. Every exit path dismisses the progress indicator.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.mycomponent.CtaFormFragment;
import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class IconUploadTask implements Runnable {

    public final CtaButtonFormDialog fragment;
    public final Uri uri;

    public IconUploadTask(CtaButtonFormDialog fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        final CtaButtonFormDialog fragment = this.fragment;
        final Uri uri = this.uri;
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;
        InputStream inputStream = null;
        InputStream bis = null;
        String payLoad;

        payLoad = null;

        List<String> list = new ArrayList<>();

        list.add("png");
        list.add("jpg");
        list.add("jpeg");

        String pathToOurFile;

        pathToOurFile = uri.toString();
        String extension = AppUtils.getFileExtension(fragment.getContext(), uri);
        // The extension from AppUtils must match png, jpg or jpeg exactly as listed. Anything else
        // shows a toast and ends before any connection is opened.
        if (!list.contains(extension)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ShowNotSupportedToast(fragment));
            }
            fragment.dismissProgress();

            return;
        }

        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";

        // The attachment name is the URI's last path segment. If it has no dot, the detected
        // extension is joined on with a dot, so a segment 1234 with jpg gives 1234.jpg.
        String[] segments = MiscUtils.splitPath(pathToOurFile, "/");
        String attachmentName = segments[segments.length - 1];

        if(!attachmentName.contains(".")){
            attachmentName = StringUtils.concat(attachmentName, ".", extension);
        }

        String attachmentFileName = attachmentName;

        try {
            bis = fragment.getContext().getContentResolver().openInputStream(uri);
            URL url = new URL(AppController.backendUrl("https://backend.example/api/v2/owner/component/cta/upload"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // This boundary must match the boundary lines written into the body below, or the
            // server cannot split the parts.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            connection.setRequestProperty("icon", attachmentFileName);

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.userSession.getBearerToken()));
            connection.setRequestProperty("Accept-Language", fragment.userSession.getLanguage());

            // Getting the output stream connects and sends the request headers, so every request
            // property has to be set before this line.
            outputStream = new DataOutputStream(connection.getOutputStream());

            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"icon\";filename=\"" + attachmentName + "\"" + lineEnd);
            outputStream.writeBytes(lineEnd);

            int bytesAvailable;
            // The cap is 1024 * 1024 * 2 = 2,097,152 bytes.
            int maxBufferSize = 1024 * 1024 * 2;

            // The bytes read from the stream, to its end or until just past the cap, are the file size.
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(bis, maxBufferSize);
            bytesAvailable = fileBytes.size();

            // A file of exactly 2,097,152 bytes passes, and one byte more shows the size toast and
            // returns. The finally block still closes the streams and disconnects.
            if(bytesAvailable > maxBufferSize){
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ShowMaxSizeErrorToast(fragment));
                }
                fragment.dismissProgress();

                return;
            }

            // write the file into form...
            fileBytes.writeTo(outputStream);
            outputStream.writeBytes(lineEnd);

            // After the file bytes come two plain form fields, each opened with the same boundary
            // line.
            NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "cta_view_uid", fragment.ownerUid);
            NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "type", String.valueOf(fragment.imageSource));

            // send multipart form data necesssary after file data...
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            // Reading the response finishes the request and blocks until the server replies. Each
            // byte read becomes one char in the payload.
            inputStream = connection.getInputStream();

            int ch;
            StringBuffer b = new StringBuffer();

            while ((ch = inputStream.read()) != -1) {
                b.append((char) ch);
            }

            payLoad = b.toString();
            String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", payLoad);

            bis.close();
            outputStream.flush();
            outputStream.close();

            // Success handling runs only while the activity is attached. A missing or null success
            // key counts as failure, which leaves the dialog open with only the progress
            // dismissed.
            if (fragment.getActivity() != null) {
                try {
                    String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", payLoad);
                    JSONObject objeto = new JSONObject(payLoad);
                    boolean success = false;
                    if (!objeto.isNull("success")) {
                        success = objeto.getBoolean("success");
                    }
                    if (success) {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        CtaFormFragment parent = fragment.listener;
                        // loadMode is set before fetchCtaWebView, so the reload runs in mode 1.
                        parent.loadMode = 1;
                        parent.fetchCtaWebView();

                        fragment.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (MalformedURLException ex) {
            fragment.dismissProgress();
            ex.printStackTrace();
            ex.getMessage();
        } catch (Exception ex) {
            fragment.dismissProgress();

            ex.printStackTrace();
            ex.getMessage();
        } finally {
            NetworkHelper.closeQuietly(inputStream);
            NetworkHelper.closeQuietly(outputStream);
            NetworkHelper.closeQuietly(bis);
            if (connection != null) {
                connection.disconnect();
            }
        }

        fragment.dismissProgress();
    }
}
