/*
 * Uploads one picked image for a service list slot as a multipart POST, sending its messages
 * through runOnUiThread so it can run on a worker thread. It checks the extension, names the file,
 * streams a part header, the image bytes capped at 2 MB, and the title, view uid and position
 * parts, then reads the JSON reply. A successful reply clears the slot's flag in the fragment's
 * list; the normal, rejection and failure paths inside the try all call finishIfReady, some of
 * them twice.
 */
package app.mylist3;

import android.net.Uri;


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

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ServiceUpdateImageUploadTask implements Runnable {
    public final MyListServiceFragment host;
    public final Uri imageUri;
    public final String title;
    public final String viewUid;
    public final int position;

    public ServiceUpdateImageUploadTask(MyListServiceFragment host, Uri imageUri, String title, String viewUid,
                                  int position) {
        this.host = host;
        this.imageUri = imageUri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        MyListServiceFragment host = this.host;
        Uri imageUri = this.imageUri;
        String title = this.title;
        String viewUid = this.viewUid;
        int position = this.position;

        Objects.requireNonNull(host);
        // The contains check is exact and case-sensitive, so only these three lowercase strings
        // pass.
        ArrayList<String> allowedTypeArray = new ArrayList<>();
        allowedTypeArray.add("png");
        allowedTypeArray.add("jpg");
        allowedTypeArray.add("jpeg");

        String currentImagePath = imageUri.toString();
        String extension = AppUtils.getFileExtension(
                host.getContext(), imageUri);

        //image not supported
        if (!allowedTypeArray.contains(extension)) {
            if (host.getActivity() != null) {
                host.getActivity().runOnUiThread(new ServiceUpdateAttachNotSupportedRunnable(host));
            }
            host.finishIfReady();

            return;
        }

        String[] imageUriParts = MiscUtils.splitPath(currentImagePath, "/");
        // The file name is the last "/"-separated segment of the URI string; when it has no dot,
        // such as a segment "42", appendExtension is given "." and the detected extension.
        String fileName = imageUriParts[imageUriParts.length - 1];

        if (!fileName.contains(".")) {
            fileName = StringUtils.appendExtension(fileName, ".", extension);
        }

        InputStream openInputStream = null;
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;
        try {
            openInputStream = host.getContext().getContentResolver().openInputStream(imageUri);
            URL url = new URL(AppController.backendUrl("https://app.builder.example/api/mylist/upload"));
            connection = (HttpURLConnection) url.openConnection();

            // POST settings
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");

            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary "*****" declared here must match the "--*****" markers written into the
            // body, and the final "--*****--" closes it.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            connection.setRequestProperty("image", fileName);

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
            connection.setRequestProperty("Accept-Language", host.session.getLanguage());

            outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes("--*****\r\n");
            outputStream.writeBytes(
                    "Content-Disposition: form-data; name=\"image\";filename=\"" + fileName + "\"\r\n");
            outputStream.writeBytes("\r\n");

            // The bytes read from the stream, to its end or until just past the cap, are the file
            // size. 2097152 bytes is 2 × 1024 × 1024, the 2 MB cap.
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(openInputStream, 2097152);
            // The part header is already written when the size is checked, so an oversized file is
            // rejected by returning before its bytes are sent; finally then closes the streams and
            // disconnects.
            int bytesAvailable = fileBytes.size();
            // files larger than 2 MB are rejected
            if (bytesAvailable > 2097152) {
                if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new AttachmentMaxSizeErrorRunnable(host));
                }
                host.finishIfReady();
                return;
            }

            fileBytes.writeTo(outputStream);

            outputStream.writeBytes("\r\n");
            NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "title", title);
            NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "view_uid", viewUid);
            NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "position", String.valueOf(position));
            outputStream.writeBytes("--*****--\r\n");
            // getInputStream waits for the server's reply; for HTTP error statuses it throws
            // IOException, which the generic catch handles.
            InputStream inputResponse = connection.getInputStream();

            int ch;
            StringBuffer stringBuffer = new StringBuffer();
            // Each byte read becomes one char, so the reply is read as single-byte text.
            while ((ch = inputResponse.read()) != -1) {
                stringBuffer.append((char) ch);
            }
            String serverOutput = stringBuffer.toString();

            String.format("[%s][%s] %s", "save_my_list_image",
                    "RESPONSE", serverOutput);
            openInputStream.close();

            outputStream.flush();
            outputStream.close();

            // The reply is parsed only while the fragment still has an activity.
            if (host.getActivity() != null) {
                try {
                    String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", serverOutput);
                    JSONObject jsonObject = new JSONObject(serverOutput);
                    // The variable named error is true only when "success" is present and true;
                    // then the slot's flag is cleared, marking this upload done.
                    boolean error = !jsonObject.isNull("success") && jsonObject.getBoolean("success");

                    // done uploading file
                    if (error) {
                        host.myList.boolFlags[position] = false;
                        host.finishIfReady();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (MalformedURLException e) {
            host.finishIfReady();

            e.printStackTrace();
            e.getMessage();
        } catch (Exception e) {
            // Any other failure, including I/O and HTTP errors, also calls finishIfReady, and it
            // is called again after the try block.
            host.finishIfReady();
            e.printStackTrace();
            e.getMessage();
        } finally {
            NetworkHelper.closeQuietly(outputStream);
            NetworkHelper.closeQuietly(openInputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached after normal completion and after either catch, but not after the early returns.
        host.finishIfReady();
    }
}
