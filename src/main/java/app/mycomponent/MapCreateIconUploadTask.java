/*
 * Uploads a map icon image for a new map component as a hand-built multipart POST with
 * bearer-token and language headers. It does blocking network I/O and sends UI work back through
 * runOnUiThread. Only png, jpg and jpeg are accepted, and a file over 2 MiB is rejected. The
 * upload also carries the comp_maps_uid field. If the JSON reply has success true, the activity
 * finishes with RESULT_OK. On both branches the progress dialog is hidden, and on the upload
 * branch the streams and connection are closed in finally.
 */
package app.mycomponent;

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

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class MapCreateIconUploadTask implements Runnable {
    public final MyMapCreateFormFragment fragment;
    public final Uri uri;
    public final String uid;

    public MapCreateIconUploadTask(MyMapCreateFormFragment fragment, Uri fileUri, String iconUid) {
        this.fragment = fragment;
        uri = fileUri;
        uid = iconUid;
    }

    @Override
    public void run() {
        // Extensions are compared with equals, so getFileExtension must return one of these exact
        // lowercase strings; anything else, including null, is reported as not supported.
        List<String> extensions = new ArrayList<>();
        extensions.add("png");
        extensions.add("jpg");
        extensions.add("jpeg");

        String fileUrl = uri.toString();
        String extension = AppUtils.getFileExtension(fragment.getContext(), uri);

        if (!extensions.contains(extension)) {
            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new MapCreateAttachNotSupportedRunnable(fragment));

            fragment.hideProgress();
        } else {
            // Use the last path segment as the file name, appending the extension when it has none
            String[] segments = MiscUtils.splitPath(fileUrl, "/");
            // Example: a URI ending in /images/42 with extension jpg gives the file name 42.jpg. A
            // name that already contains a dot is kept as it is.
            String fileName = segments[segments.length - 1];
            if (!fileName.contains(".")) fileName = StringUtils.concat(fileName, ".", extension);

            InputStream inputStream = null;
            DataOutputStream outputStream = null;
            InputStream responseStream = null;
            HttpURLConnection connection = null;

            try {
                // The content is opened through the resolver, so content URIs from a picker or
                // cropper can be read.
                inputStream = fragment.getContext().getContentResolver().openInputStream(uri);
                URL url = new URL(AppController.backendUrl("https://app.appbuilder.example/api/mycomponent-maps/upload-icon"));
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                connection.setRequestMethod("POST");

                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary in this header must match the one written between the parts below,
                // or the server cannot split the body.
                connection.setRequestProperty(
                        "Content-Type", "multipart/form-data;boundary=*****"
                );
                // The file name is also sent as an "icon" request header.
                connection.setRequestProperty("icon", fileName);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty(
                        "Authorization",
                        String.format("Bearer %s", fragment.sessionManager.getBearerToken())
                );
                connection.setRequestProperty("Accept-Language", fragment.sessionManager.getLanguage());

                outputStream = new DataOutputStream(connection.getOutputStream());

                String lineEnd = "\r\n";
                String dashes = "--";
                String boundary = "*****";
                // 2 * 1024 * 1024 = 2,097,152 bytes is the largest file accepted.
                int maxBufferSize = 2 * 1024 * 1024;

                // Part layout: --*****, the Content-Disposition line, a blank line, then the raw
                // file bytes and a line end.
                outputStream.writeBytes(dashes + boundary + lineEnd);
                outputStream.writeBytes(
                        "Content-Disposition: form-data; name=\"icon\";filename=\""
                                + fileName + "\"" + lineEnd);
                outputStream.writeBytes(lineEnd);

                // The stream is read to its end, or until just past maxBufferSize, and the size
                // check uses the bytes read.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, maxBufferSize);
                int bytesAvailable = fileBytes.size();
                // A file above the limit is never written. Instead, AttachMaxSizeRunnable reports
                // the size on the UI thread, and finally closes the connection without reading a
                // reply.
                if (bytesAvailable <= maxBufferSize) {
                    fileBytes.writeTo(outputStream);

                    outputStream.writeBytes(lineEnd);

                    // Adds the comp_maps_uid field as a second part, introduced by the same
                    // boundary line.
                    NetworkHelper.writeMultipartPart(
                            outputStream,
                            lineEnd,
                            dashes + boundary + lineEnd,
                            "comp_maps_uid",
                            uid
                    );

                    // The closing boundary --*****-- ends the multipart body.
                    outputStream.writeBytes(dashes + boundary + dashes + lineEnd);

                    // Reading the input stream completes the request and blocks until the server
                    // replies.
                    responseStream = connection.getInputStream();
                    int c;

                    StringBuilder s = new StringBuilder();
                    while ((c = responseStream.read()) != -1) {
                        s.append((char) c);
                    }

                    String result = s.toString();
                    String.format("[%s][%s] %s", "save_icon_location", "RESPONSE", result);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();

                    // getActivity is checked again because the fragment may have been detached
                    // during the upload.
                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_icon_location", "RESPONSE", result);
                            JSONObject responseObject = new JSONObject(result);
                            // A missing or null success field counts as failure. In that case the
                            // screen stays open and the dialog is only hidden below.
                            boolean success = !responseObject.isNull("success")
                                    && responseObject.getBoolean("success");
                            if (success) {
                                fragment.getActivity().setResult(Activity.RESULT_OK);
                                fragment.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new AttachMaxSizeRunnable(fragment));
                }
            } catch (MalformedURLException ex) {
                fragment.hideProgress();
                ex.printStackTrace();
                ex.getMessage();
            } catch (Exception e) {
                fragment.hideProgress();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Cleanup runs on every path through the try, including the size rejection and
                // caught failures.
                NetworkHelper.closeQuietly(inputStream);
                NetworkHelper.closeQuietly(outputStream);
                NetworkHelper.closeQuietly(responseStream);
                if (connection != null) connection.disconnect();
            }
            // Runs after success, size rejection and caught failures alike, so the dialog is
            // hidden again even when a catch already hid it.
            fragment.hideProgress();

        }
    }
}
