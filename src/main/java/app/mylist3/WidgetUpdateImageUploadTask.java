/*
 * Uploads one picked image for the widget update fragment as a hand-built multipart/form-data POST
 * over HttpURLConnection, with the same bearer and language headers as the Volley requests. It
 * checks the file extension, caps the image at IMAGE_LIMIT_SIZE bytes, then sends the image with
 * the title, view_uid and position fields. A success true reply clears this position's flag in
 * owner.myList.boolFlags. Toasts are posted through runOnUiThread, and finishIfUploadsDone can run
 * more than once per task, so it must tolerate repeated calls.
 */
package app.mylist3;

import android.net.Uri;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class WidgetUpdateImageUploadTask implements Runnable {
    /**
     * Batas ukuran unggah gambar, dinyatakan dalam byte
     */
    private static final int IMAGE_LIMIT_SIZE = 2 * (1024 * 1024);
    public final MyListWidgetUpdateFragment owner;
    public final Uri imageUri;
    public final String title;
    public final String viewUid;
    /**
     * position indexes owner.myList.boolFlags and is also sent as the position form field.
     */
    public final int position;

    public WidgetUpdateImageUploadTask(MyListWidgetUpdateFragment owner, Uri imageUri, String title,
                            String viewUid, int position) {
        this.owner = owner;
        this.imageUri = imageUri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        // Only png, jpg and jpeg pass. The contains check is an exact string match, so the value
        // from getFileExtension must use the same case.
        ArrayList<String> extensions = new ArrayList<>();
        extensions.add("png");
        extensions.add("jpg");
        extensions.add("jpeg");
        String uriString = imageUri.toString();
        String extension = AppUtils.getFileExtension(owner.getContext(), imageUri);
        if (!extensions.contains(extension)) {
            if (owner.getActivity() != null) {
                owner.getActivity().runOnUiThread(new DocumentNotSupportedRunnable(owner));
            }
            owner.finishIfUploadsDone();
        } else {
            // The file name is the last path segment of the URI string. A segment without a dot
            // gets the detected extension added, so segment 1234 with extension jpg becomes
            // 1234.jpg.
            String[] parts = TextUtils.split(uriString, "/");
            String fileName = parts[parts.length - 1];
            if (!fileName.contains(".")) {
                fileName = fileName + "." + extension;
            }
            InputStream input = null;
            HttpURLConnection connection = null;
            DataOutputStream output = null;
            InputStream responseStream = null;
            try {
                input = owner.getContext().getContentResolver().openInputStream(imageUri);
                connection = (HttpURLConnection) (URLConnection) new URL(AppController.backendUrl("https://service.example/api/mylist/upload")).openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary ***** declared here must match the --***** delimiters written into
                // the body below. Changing one without the other stops the server from splitting
                // the parts.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                connection.setRequestProperty("image", fileName);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
                connection.setRequestProperty("Accept-Language", owner.session.getLanguage());

                // Badan multipart/form-data ditulis manual dengan boundary "*****"
                output = new DataOutputStream(connection.getOutputStream());
                // The image part comes first: the opening delimiter, then the disposition with
                // field name image and the file name, then a blank line before the raw bytes.
                output.writeBytes("--*****\r\n");
                output.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + fileName + "\"\r\n");
                output.writeBytes("\r\n");
                // The limit of 2 * 1024 * 1024 = 2,097,152 bytes is checked against the bytes read
                // from input, which is read to its end or until just past the limit.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(input, IMAGE_LIMIT_SIZE);
                // The test is <=, so a file of exactly 2,097,152 bytes is still sent, while one
                // byte more takes the max-size toast branch.
                int available = fileBytes.size();
                if (available <= IMAGE_LIMIT_SIZE) {
                    fileBytes.writeTo(output);
                    output.writeBytes("\r\n");
                    // The text parts follow the image bytes. writeMultipartPart gets the
                    // line-break and delimiter strings with each field name and value, and the
                    // final --*****-- closes the body.
                    NetworkHelper.writeMultipartPart(output, "\r\n", "--*****\r\n", "title", title);
                    NetworkHelper.writeMultipartPart(output, "\r\n", "--*****\r\n", "view_uid", viewUid);
                    NetworkHelper.writeMultipartPart(output, "\r\n", "--*****\r\n", "position", String.valueOf(position));
                    output.writeBytes("--*****--\r\n");

                    // getInputStream sends the request and waits for the reply. An error status
                    // such as 404 or 500 makes it throw, which lands in the generic catch.
                    responseStream = connection.getInputStream();
                    StringBuffer responseBuffer = new StringBuffer();
                    while (true) {
                        int read = responseStream.read();
                        if (read == -1) {
                            break;
                        }
                        responseBuffer.append((char) read);
                    }
                    String result = responseBuffer.toString();
                    String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", result);
                    input.close();
                    output.flush();
                    output.close();
                    // The reply is handled only while the fragment is still attached to an
                    // activity.
                    if (owner.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", result);
                            JSONObject responseObj = new JSONObject(result);
                            // Only a success field that is present and true clears this position's
                            // flag before the completion check.
                            if (!responseObj.isNull("success") && responseObj.getBoolean("success")) {
                                owner.myList.boolFlags[position] = false;
                                owner.finishIfUploadsDone();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (owner.getActivity() != null) {
                    owner.getActivity().runOnUiThread(new MaxSizeToastRunnable(owner));
                }
            } catch (MalformedURLException e) {
                // Both catch branches call finishIfUploadsDone, so the owner's completion check
                // still runs when the upload fails.
                owner.finishIfUploadsDone();
                e.printStackTrace();
                e.getMessage();
            } catch (Exception e) {
                owner.finishIfUploadsDone();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Streams that were never opened are still null here and are passed as they are.
                NetworkHelper.closeQuietly(responseStream);
                NetworkHelper.closeQuietly(output);
                NetworkHelper.closeQuietly(input);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // This check runs after every path of the else branch, including paths that already
            // called finishIfUploadsDone above.
            owner.finishIfUploadsDone();
        }
    }
}
