/*
 * Uploads one image for a PPOB list as a multipart POST on whatever thread runs it, then reports
 * back through the fragment. It accepts only png, jpg and jpeg by extension, takes the upload file
 * name from the last path segment of the URI, streams the image followed by title, view uid and
 * position fields, and on a success reply clears that position's pending flag. Toasts are posted
 * with runOnUiThread because the network I/O here blocks and Android UI calls must be made on the
 * main thread.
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

public class ImageUploadTask implements Runnable {
    public final MyListPpobFragment fragment;
    public final Uri imageUri;
    public final String title;
    public final String viewUid;
    public final int position;


    public ImageUploadTask(MyListPpobFragment fragment, Uri imageUri, String title, String viewUid, int position) {
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        MyListPpobFragment fragment = this.fragment;
        Uri imageUri = this.imageUri;
        String title = this.title;
        String viewUid = this.viewUid;
        int position = this.position;
        // Fails with NullPointerException before any stream or connection is opened.
        Objects.requireNonNull(fragment);
        ArrayList<String> list = new ArrayList<>();
        list.add("png");
        list.add("jpg");
        list.add("jpeg");

        String names = imageUri.toString();
        // Check if given image format is supported.
        String ext = AppUtils.getFileExtension(fragment.getContext(), imageUri);
        // The match is exact, so an extension reported in upper case, such as "PNG", is rejected.
        if (!list.contains(ext)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(
                        new UploadNotSupportedToastRunnable(fragment));
            }
            // Even a rejected format calls finishAfterUpload, so the fragment is told the attempt
            // ended.
            fragment.finishAfterUpload();
        } else {
            String[] f = MiscUtils.splitPath(names, "/");
            // The last path segment, e.g. "12" from a URI ending in /images/12; a name with no dot
            // gets the detected extension appended below.
            String newName = f[f.length - 1];
            // Add extension to file name.
            if (!newName.contains(".")) {
                newName = StringUtils.appendExtension(newName, ".", ext);
            }
            InputStream imageStream = null;
            HttpURLConnection conn = null;
            DataOutputStream dataOS = null;
            InputStream responseStream = null;
            try {
                imageStream = fragment.getContext().getContentResolver().openInputStream(imageUri);
                URL url = new URL(AppController.backendUrl("https://app.service.example/api/mylist/upload"));
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary declared here must match every --***** delimiter written below, or
                // the server cannot split the parts.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                conn.setRequestProperty("image", newName);
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Authorization", String.format("Bearer %s", fragment.dataStore.getBearerToken()));
                conn.setRequestProperty("Accept-Language", fragment.dataStore.getLanguage());
                dataOS = new DataOutputStream(conn.getOutputStream());
                // Opening delimiter and the image part's headers; the bare CRLF on the next write
                // ends the headers before the raw bytes.
                dataOS.writeBytes("--*****\r\n");
                dataOS.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\""
                        + newName + "\"\r\n");
                dataOS.writeBytes("\r\n");
                int bytesAvailable;
                // 2048 * 1024 = 2,097,152 bytes. An image of more bytes than this, read to the end
                // of its stream, is not sent at all and goes to the size-error branch.
                int maxBufferSize = 2048 * 1024;
                ByteArrayOutputStream imageBytes = NetworkHelper.readUpTo(imageStream, maxBufferSize);
                bytesAvailable = imageBytes.size();
                if (bytesAvailable <= maxBufferSize) {
                    // The raw image bytes go out, then CRLF closes the part before the text
                    // fields.
                    imageBytes.writeTo(dataOS);
                    dataOS.writeBytes("\r\n");
                    NetworkHelper.writeMultipartPart(dataOS, "\r\n", "--*****\r\n", "title", title);
                    NetworkHelper.writeMultipartPart(dataOS, "\r\n", "--*****\r\n", "view_uid", viewUid);
                    NetworkHelper.writeMultipartPart(dataOS, "\r\n", "--*****\r\n", "position", String.valueOf(position));
                    // The trailing -- marks the closing boundary; the body is complete after this
                    // line.
                    dataOS.writeBytes("--*****--\r\n");
                    // getInputStream sends the request and blocks for the reply; an HTTP error
                    // status throws here and lands in the generic catch.
                    responseStream = conn.getInputStream();
                    StringBuffer b = new StringBuffer();
                    int ch;
                    while ((ch = responseStream.read()) != -1) {
                        // Bytes are turned into chars one by one, with no charset decoding.
                        b.append((char) ch);
                    }
                    String responseString = b.toString();
                    String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", responseString);
                    imageStream.close();

                    dataOS.flush();
                    dataOS.close();
                    // With the fragment detached, parsing is skipped and the pending flag stays
                    // set.
                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", responseString);
                            JSONObject jsonObject = new JSONObject(responseString);
                            boolean success = !jsonObject.isNull("success") && jsonObject.getBoolean("success");

                            if (success) {
                                // This position's flag is cleared before finishAfterUpload is
                                // called.
                                fragment.myList.boolFlags[position] = false;
                                fragment.finishAfterUpload();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(
                            new PpobShowAttachSizeErrorRunnable(fragment));
                }
            } catch (MalformedURLException me) {
                fragment.finishAfterUpload();
                me.printStackTrace();
                me.getMessage();
            } catch (Exception e) {
                fragment.finishAfterUpload();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Streams and connection are closed here on every path; closeQuietly is used
                // because some were already closed above or were never opened.
                NetworkHelper.closeQuietly(responseStream);
                NetworkHelper.closeQuietly(dataOS);
                NetworkHelper.closeQuietly(imageStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached after every supported-format attempt once the try finishes or an exception
            // is caught.
            fragment.finishAfterUpload();
        }
    }
}
