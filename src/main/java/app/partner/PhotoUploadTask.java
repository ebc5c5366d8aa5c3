/*
 * Uploads the picked partner photo on a background thread after checking its extension and size.
 * It posts multipart data with the image part, then a view_uid part taken from
 * fragment.userViewId, then the closing boundary. It reads the reply and closes the activity with
 * RESULT_OK when success is true. Toasts are posted to the UI thread. The progress indicator is
 * dismissed on every path, including after errors, which are caught and printed.
 */
package app.partner;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Uploads the partner's picked photo as multipart form data with the partner's view uid, the same
 * way the driver form does. It does blocking network I/O, so it runs off the main thread.
 */
public class PhotoUploadTask implements Runnable {
    public final PartnerFormFragment fragment;

    public final Uri uri;

    public PhotoUploadTask(PartnerFormFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Only these three extensions are accepted. Anything else is rejected before a connection
        // is opened.
        final ArrayList<String> supportedExtensions = new ArrayList<>();
        supportedExtensions.add("png");
        supportedExtensions.add("jpg");
        supportedExtensions.add("jpeg");

        final String extension = AppUtils.getFileExtension(fragment.getContext(), uri);
        if (!supportedExtensions.contains(extension)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(() -> Toast.makeText(fragment.getActivity(),
                        fragment.getString(R.string.message_conversation_attach_error_not_supported), Toast.LENGTH_SHORT).show());
            }
            // The early return skips the dismissProgress at the end of run, so it is called here
            // as well.
            fragment.dismissProgress();
            return;
        }

        final String[] splitUrl = MiscUtils.splitPath(uri.toString(), "/");
        // The file name is the last segment of the URI string. If it has no dot, the checked
        // extension is joined to it, so a segment "42" with extension jpg becomes "42.jpg".
        String filename = splitUrl[splitUrl.length - 1];
        if (!filename.contains(".")) {
            filename = StringUtils.join(filename, ".", extension);
        }

        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            inputStream = fragment.getContext().getContentResolver().openInputStream(uri);

            connection = (HttpURLConnection) new URL(AppController.backendUrl("https://backend.example/api/users/uploadPhoto")).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary "*****" must match the "--*****" delimiter lines written into the body.
            // The final delimiter ends with an extra "--".
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            connection.setRequestProperty("image", filename);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
            connection.setRequestProperty("Accept-Language", fragment.session.getLanguage());

            final DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes("--*****\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + filename + "\"\r\n");
            outputStream.writeBytes("\r\n");

            // 2097152 bytes is 2 MiB. The size read is compared with the same limit.
            final ByteArrayOutputStream imageBytes = NetworkHelper.readUpTo(inputStream, 2097152 );
            int bytesAvailable = imageBytes.size();
            // Only images of at most 2 MB are uploaded
            if (bytesAvailable <= 2097152) {
                imageBytes.writeTo(outputStream);
                outputStream.writeBytes("\r\n");
                NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "view_uid", fragment.userViewId);
                outputStream.writeBytes("--*****--\r\n");

                // Calling getInputStream sends the request and waits for the reply. The reply is
                // read one byte at a time until the stream ends.
                final InputStream inStream = connection.getInputStream();
                int inputInt;
                StringBuilder temp = new StringBuilder();
                while ((inputInt = inStream.read()) != -1) {
                    temp.append((char) inputInt);
                }
                final String response = temp.toString();
                String.format("[%s][%s] %s", "partner_update_photo", "RESPONSE", response);

                inputStream.close();
                outputStream.flush();
                outputStream.close();

                if (fragment.getActivity() != null) {
                    try {
                        final JSONObject result = new JSONObject(response);
                        // Only a present, true success closes the screen. Any other reply leaves
                        // the activity open, and only the progress indicator is dismissed.
                        if (!result.isNull("success") && result.getBoolean("success")) {
                            fragment.getActivity().setResult(Activity.RESULT_OK);
                            fragment.getActivity().finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(() -> Toast.makeText(fragment.getActivity(),
                            String.format(fragment.getString(R.string.message_conversation_attach_error_max_size), 2), Toast.LENGTH_SHORT).show());
                }
                outputStream.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached after the try on every path, since all exceptions are caught.
        fragment.dismissProgress();
    }
}
