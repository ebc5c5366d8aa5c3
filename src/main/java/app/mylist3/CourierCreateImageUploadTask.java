/*
 * Uploads one image slot of a saved list as a hand-built multipart POST, then asks the fragment to
 * check whether all uploads are done. run rejects extensions other than png, jpg and jpeg, then
 * writes the image part followed by title, view_uid and position fields and reads the reply. A
 * reply with success true clears myList.boolFlags[position], UI messages go through runOnUiThread,
 * and both branches end by calling finishIfUploadsDone.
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

public class CourierCreateImageUploadTask implements Runnable {
    public final CourierListFormFragment fragment;
    public final Uri imageUri;
    public final String title;
    public final String viewUid;
    /**
     * Slot index: it reads and writes myList.boolFlags[position] and is sent as the position
     * field, so it must lie within that array.
     */
    public final int position;

    public CourierCreateImageUploadTask(CourierListFormFragment fragment, Uri imageUri, String title, String viewUid, int position) {
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        Objects.requireNonNull(fragment);
        ArrayList<String> acceptExt = new ArrayList<>();
        acceptExt.add("png");
        acceptExt.add("jpg");
        acceptExt.add("jpeg");

        String srcFilePath = imageUri.toString();
        String fileExt = AppUtils.getFileExtension(fragment.getContext(), imageUri);
        if (!acceptExt.contains(fileExt)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new AttachUnsupportedToastRunnable(fragment));
            }
            fragment.finishIfUploadsDone();
        } else {
            String[] paths = MiscUtils.splitPath(srcFilePath, "/");
            // The file name is the last segment of the URI string; e.g. a URI ending in /media/42
            // with extension jpg becomes 42.jpg below.
            String fileName = paths[paths.length - 1];

            if (!fileName.contains(".")) {
                fileName = StringUtils.concat(fileName, ".", fileExt);
            }

            InputStream inputStream = null;
            HttpURLConnection conn = null;
            DataOutputStream dos = null;
            InputStream is = null;
            try {
                inputStream = fragment.getContext().getContentResolver().openInputStream(imageUri);

                conn = (HttpURLConnection) new URL(AppController.backendUrl("https://app.example/api/mylist/upload")).openConnection();

                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);

                conn.setRequestMethod("POST");

                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary is the literal *****: each part opens with --*****\r\n and the body
                // closes with --*****--\r\n.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                conn.setRequestProperty("image", fileName);
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Authorization", String.format("Bearer %s", fragment.formHelper.getBearerToken()));
                conn.setRequestProperty("Accept-Language", fragment.formHelper.getLanguage());

                dos = new DataOutputStream(conn.getOutputStream());

                dos.writeBytes("--*****\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + fileName + "\"\r\n");
                dos.writeBytes("\r\n");

                // The image is buffered in memory through readUpTo with a limit of 2097152 bytes,
                // which is 2 × 1024 × 1024.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, 2097152);
                int bytesAvailable = fileBytes.size();
                // files above 2 MB are rejected
                if (bytesAvailable <= 2097152) {
                    fileBytes.writeTo(dos);

                    dos.writeBytes("\r\n");

                    // Each field is written as its own part after the image; position is sent as
                    // text, e.g. slot 3 as "3".
                    NetworkHelper.writeMultipartPart(dos, "\r\n", "--*****\r\n", "title", title);
                    NetworkHelper.writeMultipartPart(dos, "\r\n", "--*****\r\n", "view_uid", viewUid);
                    NetworkHelper.writeMultipartPart(dos, "\r\n", "--*****\r\n", "position", String.valueOf(position));

                    dos.writeBytes("--*****--\r\n");

                    is = conn.getInputStream(); // Read the SERVER RESPONSE
                    StringBuffer b = new StringBuffer();
                    int ch;
                    while ((ch = is.read()) != -1) {
                        b.append((char) ch);
                    }
                    String s = b.toString();
                    String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", s);

                    inputStream.close();

                    dos.flush();
                    dos.close();

                    // The reply is parsed only while the fragment is still attached to an
                    // activity; otherwise the flag is left as it was.
                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", s);
                            JSONObject jObj = new JSONObject(s);

                            // A missing, null or false success leaves boolFlags[position] true; a
                            // JSONException is printed and the reply ignored.
                            if (!jObj.isNull("success") && jObj.getBoolean("success")) {
                                fragment.myList.boolFlags[position] = false;
                                fragment.finishIfUploadsDone();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    // Over the limit nothing more is written and no reply is read; only the size
                    // error is posted to the UI thread.
                    fragment.getActivity().runOnUiThread(new CourierCreateAttachSizeErrorRunnable(fragment));
                }
            } catch (MalformedURLException e) {
                fragment.finishIfUploadsDone();
                e.printStackTrace();
                e.getMessage();
            } catch (Exception e) {
                fragment.finishIfUploadsDone();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Runs on every path, so streams already closed on success are closed again here,
                // together with the connection.
                NetworkHelper.closeQuietly(is);
                NetworkHelper.closeQuietly(dos);
                NetworkHelper.closeQuietly(inputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Reached after the try block whatever its outcome, so one task can call
            // finishIfUploadsDone more than once.
            fragment.finishIfUploadsDone();
        }
    }
}
