/*
 * Uploads a chosen header logo image as a multipart POST through HttpURLConnection, then closes
 * the form's activity with RESULT_OK when the server reports success. run() first checks the file
 * extension, builds a file name, reads the image up to a size limit, writes the file part and an
 * app_vuid part, and then reads the JSON reply. User messages for unsupported or oversized files
 * go through runOnUiThread, because run() does blocking network I/O. The host's progress indicator
 * is dismissed once run() finishes.
 */
package app.myapp3;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;


import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class HeaderLogoUploader implements Runnable {
    /**
     * Passed through AppController.backendUrl before the connection is opened.
     */
    private static final String myHeaderUrl = "https://app.service.example/api/myapp/header-logo";
    private static final String twoHyphens = "--";
    /**
     * The same boundary must appear in the Content-Type header and in every separator line written
     * to the body.
     */
    private static final String boundary = "*****";
    private static final String crlf = "\r\n";
    // largest accepted image size in bytes (2 MiB)
    private static final int maxBufferSize = 2097152;

    public final AdminAppFormFragment host;
    public final Uri imageUri;
    public final String appVuid;

    public HeaderLogoUploader(AdminAppFormFragment host, Uri imageUri, String appVuid) {
        this.host = host;
        this.imageUri = imageUri;
        this.appVuid = appVuid;
    }

    @Override
    public void run() {
        // ArrayList.contains compares with equals, so the detected extension must match one of
        // these strings exactly.
        ArrayList<String> extensions = new ArrayList<>();
        extensions.add("png");
        extensions.add("jpg");
        extensions.add("jpeg");

        String url = imageUri.toString();
        String extension = AppUtils.getFileExtension(host.getContext(), imageUri);

        if (extensions.contains(extension)) {
            // The file name is the last segment of the URI string; when it has no dot, it is
            // joined with "." and the detected extension.
            String[] splitted = MiscUtils.splitPath(url, "/");
            String fileName = splitted[splitted.length - 1];
            if (!fileName.contains(".")) {
                fileName = StringUtils.join(fileName, ".", extension);
            }

            InputStream inputStream = null;
            HttpURLConnection connection = null;
            DataOutputStream request = null;
            try {
                ContentResolver resolver = host.getContext().getContentResolver();
                inputStream = resolver.openInputStream(imageUri);

                connection = (HttpURLConnection) new URL(AppController.backendUrl(myHeaderUrl)).openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                // The file name is also sent as a request header named like the form field.
                connection.setRequestProperty("admin_app_header_logo", fileName);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
                connection.setRequestProperty("Accept-Language", host.session.getLanguage());

                request = new DataOutputStream(connection.getOutputStream());
                // Opening boundary, then the part's disposition line; the empty CRLF line that
                // follows separates the part headers from the image bytes.
                request.writeBytes(twoHyphens + boundary + crlf);
                request.write(("Content-Disposition: form-data; name=\"admin_app_header_logo\";filename=\"" + fileName + "\"" + crlf).getBytes("UTF-8"));
                request.writeBytes(crlf);

                // The size is judged by the bytes actually read. An image over maxBufferSize is
                // never written to the body; the user is told about the size limit instead.
                byte[] buffer = new byte[maxBufferSize + 1];
                int bytesAvailable = 0;
                int bytesRead;
                // Reads until the buffer is full or the stream ends. The buffer is one byte larger
                // than the limit, so a 2097152-byte file fits and passes, while any larger file
                // fills all 2097153 bytes and fails the check below.
                while (bytesAvailable < buffer.length
                        && (bytesRead = inputStream.read(buffer, bytesAvailable, buffer.length - bytesAvailable)) > 0) {
                    bytesAvailable += bytesRead;
                }
                if (bytesAvailable <= maxBufferSize) {
                    request.write(buffer, 0, bytesAvailable);

                    // This CRLF ends the image data before the next boundary line.
                    request.writeBytes(crlf);

                    NetworkHelper.writeMultipartPart(request, crlf, twoHyphens + boundary + crlf, "app_vuid", appVuid);

                    // The closing boundary carries a trailing "--", which marks the end of the
                    // multipart body.
                    request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);

                    // getInputStream sends the request and waits for the reply; an HTTP error
                    // status makes it throw an IOException, which the generic catch below handles.
                    connection.getInputStream();
                    final InputStream responseStream = connection.getInputStream();

                    StringBuffer out = new StringBuffer();
                    int i;
                    // The reply is decoded as UTF-8 and gathered one character at a time.
                    InputStreamReader responseReader = new InputStreamReader(responseStream, "UTF-8");
                    while ((i = responseReader.read()) != -1) {
                        out.append((char) i);
                    }

                    String response = out.toString();

                    Log.d(AdminAppFormFragment.TAG, String.format("[%s][%s] %s", "save_header_logo", "RESPONSE", response));

                    inputStream.close();
                    request.flush();
                    request.close();

                    // The activity may already be gone when the upload ends, so the result is set
                    // only while it exists.
                    if (host.getActivity() != null) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // A missing or null "success" counts as failure, and the activity then
                            // stays open.
                            boolean success = !jsonResponse.isNull("success") && jsonResponse.getBoolean("success");
                            if (success) {
                                host.getActivity().setResult(Activity.RESULT_OK);
                                host.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (host.getActivity() != null) {
                    // Oversized images are not sent; the size message is shown on the UI thread.
                    host.getActivity().runOnUiThread(new AttachMaxSizeRunnable(host));
                }
            } catch (MalformedURLException e) {
                // On any failure, the progress indicator is dismissed and the error is logged
                // under the form's tag.
                host.dismissProgress();
                e.printStackTrace();
                Log.e(AdminAppFormFragment.TAG, UrlBuilder.startMessage("error: ").append(e.getMessage()).toString(), e);
            } catch (Exception e) {
                host.dismissProgress();
                e.printStackTrace();
                Log.e(AdminAppFormFragment.TAG, UrlBuilder.startMessage("Exception : ").append(e.getMessage()).toString(), e);
            } finally {
                // Cleanup runs on every path, including after exceptions.
                NetworkHelper.closeQuietly(inputStream);
                NetworkHelper.closeQuietly(request);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            // An unsupported extension opens no connection and only shows a message, and only
            // while the activity exists.
            if (host.getActivity() != null)
                host.getActivity().runOnUiThread(new HeaderLogoNotSupportedRunnable(host));
        }

        // Reached on every path, so the progress indicator never stays up after run() ends.
        host.dismissProgress();
    }
}
