/*
 * A Runnable that uploads a map component's icon as a hand-built multipart POST over
 * HttpURLConnection. It checks the URI's extension against png, jpg and jpeg, derives a file name,
 * and reads at most just over 2 MiB through the content resolver. It sends the file plus the
 * component uid, and a JSON reply with success true sets RESULT_OK and finishes the owner's
 * activity. Toasts are posted with runOnUiThread, and the owner's progress is dismissed on the way
 * out.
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
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class IconUploadTask implements Runnable {

    public final MyMapFormFragment owner;
    public final Uri uri;
    public final String componentUid;

    public IconUploadTask(MyMapFormFragment owner, Uri uri, String componentUid) {
        this.owner = owner;
        this.uri   = uri;
        this.componentUid = componentUid;
    }

    @Override
    public void run() {
        // The list check is exact and case-sensitive, so an extension returned as "PNG" does not
        // match.
        String[] supportedFileTypes = {"png", "jpg", "jpeg"};
        ArrayList<String> supportedFileTypeList = new ArrayList<>(Arrays.asList(supportedFileTypes));
        String fullyQualifiedFileName = uri.toString();
        String fileExtension = AppUtils.getFileExtension(owner.getContext(), uri);
        if (!supportedFileTypeList.contains(fileExtension)) {
            if (owner.getActivity() != null) {
                // The toast is only posted while an activity is attached; progress is dismissed
                // either way.
                owner.getActivity().runOnUiThread(new AttachNotSupportedRunnable(owner));
            }
            owner.dismissProgress();
        }
        else {
            // The last "/" segment becomes the upload name. For example, a URI ending in
            // /images/12 gives 12, which becomes 12.jpg when the detected extension is jpg.
            String[] pathFragments = MiscUtils.splitPath(fullyQualifiedFileName, "/");
            String pathFragment = pathFragments[pathFragments.length - 1];
            String fileName = pathFragment;
            // A segment that already has a dot is kept as it is, even if its suffix differs from
            // the detected extension.
            boolean hasExtension = pathFragment.contains(".");
            if (!hasExtension) {
                fileName = pathFragment + "." + fileExtension;
            }
            InputStream responseInputStream = null;
            InputStream inputStream = null;
            HttpURLConnection conn = null;
            DataOutputStream outputStream = null;
            try {
                inputStream = owner.getContext().getContentResolver().openInputStream(uri);
                // open a URL connection to the upload endpoint
                URL url = new URL(AppController.backendUrl("https://app.appmaker.example/api/mycomponent-maps/upload-icon"));
                // Open a HTTP connection to the URL
                conn = (HttpURLConnection) url.openConnection();
                // Allow Inputs
                conn.setDoInput(true);
                // Allow Outputs
                conn.setDoOutput(true);
                // Don't use a cached copy.
                conn.setUseCaches(false);
                // Use a post method.
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary declared here must match the --***** delimiters written into the
                // body below.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                conn.setRequestProperty("icon", fileName);
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
                conn.setRequestProperty("Accept-Language", owner.session.getLanguage());
                outputStream = new DataOutputStream(conn.getOutputStream());
                // The file part's header: the opening boundary, the content disposition with the
                // derived name, then a blank line before the raw bytes.
                outputStream.writeBytes("--*****\r\n");
                outputStream.writeBytes("Content-Disposition: form-data; name=\"icon\";filename=\"" + fileName + "\"\r\n");
                outputStream.writeBytes("\r\n");
                // Read file
                int bytesAvailable;
                // 2 * 1024 * 1024 = 2,097,152 bytes. If more is read from the stream, a toast is
                // posted instead, nothing is sent and no response is read.
                int maxBufferSize = 2 * 1024 * 1024;
                // The stream is read to its end, or until just past the limit, to learn the real size.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, maxBufferSize);
                // A 2,097,152-byte file is still sent. One byte more pushes the size over the
                // limit, so only the toast is posted and finally closes the connection.
                bytesAvailable = fileBytes.size();
                if (bytesAvailable > maxBufferSize) {
                    if (owner.getActivity() != null) {
                        owner.getActivity().runOnUiThread(new MaxSizeToastRunnable(owner));
                    }
                }
                else {
                    fileBytes.writeTo(outputStream);
                    // Ends the file part. The uid follows as its own form field, and the closing
                    // boundary with trailing dashes ends the body.
                    outputStream.writeBytes("\r\n");
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "comp_maps_uid", componentUid);
                    outputStream.writeBytes("--*****--\r\n");
                    // Response from the server
                    responseInputStream = conn.getInputStream();
                    StringBuffer responseStringBuffer = new StringBuffer();
                    int byteCount;
                    while ((byteCount = responseInputStream.read()) != -1) {
                        responseStringBuffer.append((char) byteCount);
                    }
                    String message = responseStringBuffer.toString();
                    String[] logFragmentList = {"save_icon_location", "RESPONSE", message};
                    String logMsg = String.format("[%s][%s] %s", (Object[]) logFragmentList);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // finish the screen when the server reports success
                    boolean success = false;
                    if (owner.getActivity() != null) {
                        try {
                            logFragmentList = new String[]{"save_icon_location", "RESPONSE", message};
                            logMsg = String.format("[%s][%s] %s", (Object[]) logFragmentList);
                            JSONObject jsonObject = new JSONObject(message);
                            // A missing or null success key leaves success false, so the screen
                            // stays open.
                            if (!jsonObject.isNull("success")) {
                                success = jsonObject.getBoolean("success");
                            }
                            if (success) {
                                owner.getActivity().setResult(Activity.RESULT_OK);
                                owner.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (MalformedURLException ex) {
                owner.dismissProgress();
                ex.printStackTrace();
                ex.getMessage();
            } catch (Exception e) {
                // Any other failure, such as an HTTP error status or an I/O error, only dismisses
                // progress; the user sees nothing else.
                owner.dismissProgress();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Runs on every path; closeQuietly gets null for streams never opened, such as the
                // response on the size-limit branch.
                NetworkHelper.closeQuietly(responseInputStream);
                NetworkHelper.closeQuietly(outputStream);
                NetworkHelper.closeQuietly(inputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Runs after the attempt whether it succeeded or failed; the error paths above have
            // already called it once.
            owner.dismissProgress();
        }
    }
}
