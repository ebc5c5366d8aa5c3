/*
 * Uploads a picked image as a call-to-action icon in a multipart POST, then reports the outcome
 * through the owning CtaFormFragment. run checks the file's extension and streams the image and
 * the fragment's viewUid to the upload endpoint, with the session's bearer token and language. It
 * then reads the JSON reply, and a success flag of true ends the host activity with RESULT_OK.
 * Unsupported types and oversized files post a toast runnable to the UI thread instead, and the
 * fragment's progress indicator is hidden when the attempt ends.
 */
package app.component3;

import android.net.Uri;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CtaIconUploadTask implements Runnable {
    public final CtaFormFragment fragment;
    public final Uri imageUri;

    public CtaIconUploadTask(CtaFormFragment fragment, Uri imageUri) {
        this.fragment = fragment;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        // Fails fast with a NullPointerException when the task was built without a fragment,
        // before any context lookup.
        Objects.requireNonNull(fragment);
        ArrayList<String> allowedExtensions = new ArrayList<>();
        allowedExtensions.add("png");
        allowedExtensions.add("jpg");
        allowedExtensions.add("jpeg");
        String uriString = imageUri.toString();
        String extension = AppUtils.getFileExtension(fragment.getContext(), imageUri);
        // The check is an exact string match, so the extension must equal one of these lower-case
        // values; anything else, including null, is refused.
        if (!allowedExtensions.contains(extension)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new NotSupportedRunnable(fragment));
            }
            // Progress is hidden even when no activity is attached and the toast therefore cannot
            // be posted.
            fragment.hideProgress();
        } else {
            // Use the last path segment as the file name, adding the extension when it has none
            String[] segments = MiscUtils.splitPath(uriString, "/");
            String fileName = segments[segments.length - 1];
            // Example: a last segment of 4711 with extension png is sent as 4711.png, while a
            // segment that already holds a dot is kept as it is.
            if (!fileName.contains(".")) {
                fileName = StringUtils.concat(fileName, ".", extension);
            }
            InputStream inputStream = null;
            DataOutputStream outputStream = null;
            HttpURLConnection connection = null;
            try {
                inputStream = fragment.getContext().getContentResolver().openInputStream(imageUri);
                connection = (HttpURLConnection) new URL(AppController.backendUrl("https://app.appmaker.example/api/v2/owner/component/cta/upload")).openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary named after boundary= must match the "--*****" markers written
                // below, or the body's parts cannot be told apart.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                connection.setRequestProperty("icon", fileName);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
                connection.setRequestProperty("Accept-Language", fragment.session.getLanguage());
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.writeBytes("--*****\r\n");
                // The file name goes through getBytes with UTF-8 because writeBytes keeps only the
                // low byte of each char and would mangle non-ASCII names.
                outputStream.write(("Content-Disposition: form-data; name=\"icon\";filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
                outputStream.writeBytes("\r\n");
                // The file is read to learn its size, stopping once it passes the limit.
                // 2097152 is 2 × 1024 × 1024 bytes.
                ByteArrayOutputStream fileBuffer = NetworkHelper.readUpTo(inputStream, 2097152);
                int available = fileBuffer.size();
                // Icons larger than 2 MB are rejected
                if (available <= 2097152) {
                    fileBuffer.writeTo(outputStream);
                    outputStream.writeBytes("\r\n");
                    // A second form field, cta_view_uid, follows the file part and carries the
                    // fragment's viewUid.
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "cta_view_uid", fragment.viewUid);
                    // The closing marker adds a trailing "--" to end the multipart body.
                    outputStream.writeBytes("--*****--\r\n");
                    // Asking for the input stream sends the request and waits for the reply;
                    // HttpURLConnection throws here for error statuses, which lands in the generic
                    // catch below.
                    InputStream responseStream = connection.getInputStream();
                    ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
                    // The reply is copied one byte at a time until read returns -1 at end of
                    // stream, then decoded as UTF-8 in one go so multi-byte characters stay
                    // intact.
                    while (true) {
                        int character = responseStream.read();
                        if (character == -1) {
                            break;
                        }
                        responseBuffer.write(character);
                    }
                    String response = responseBuffer.toString("UTF-8");
                    String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", response);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // When the fragment is no longer attached by the time the reply arrives, the
                    // result is dropped.
                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", response);
                            JSONObject object = new JSONObject(response);
                            // Only a present, true success flag finishes the activity; false, null
                            // or a missing key leaves it open with no message, and a non-boolean
                            // value ends in the JSONException catch.
                            if (!object.isNull("success") && object.getBoolean("success")) {
                                fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                                fragment.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new MaxSizeRunnable(fragment));
                }
            } catch (MalformedURLException e) {
                fragment.hideProgress();
                e.printStackTrace();
                e.getMessage();
            } catch (Exception e) {
                fragment.hideProgress();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Runs on every path, so the streams and connection are released even when the
                // upload failed midway.
                NetworkHelper.closeQuietly(inputStream);
                NetworkHelper.closeQuietly(outputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached after both success and failure, so progress is hidden a second time when a
            // catch block already did it.
            fragment.hideProgress();
        }
    }
}
