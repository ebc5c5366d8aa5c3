/*
 * Uploads one picked image as a multipart/form-data POST and reports back to the owning
 * MyListCtaUpdateFragment. run() first rejects any file whose extension is not png, jpg or jpeg
 * and posts the not-supported runnable to the UI thread. Otherwise it sends the image bytes
 * followed by title, view_uid and position parts, then reads the JSON reply. An explicit
 * "success": true clears that slot's boolFlags entry. Every path through run() ends by calling
 * finishIfUploadsDone, so the fragment can recheck whether any slot is still pending.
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

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * One instance carries a single upload, fixed at construction; position is the slot index into the
 * fragment's mylistData.boolFlags.
 */
public class CtaUpdateImageUploadTask implements Runnable {

    public final Uri imageUri;
    public final String title;
    public final String viewUid;
    public final MyListCtaUpdateFragment fragment;
    public final int position;

    public CtaUpdateImageUploadTask(MyListCtaUpdateFragment fragment, Uri imageUri, String title, String viewUid, int position) {
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        MyListCtaUpdateFragment fragment = this.fragment;
        Uri imageUri = this.imageUri;
        String title = this.title;
        String viewUid = this.viewUid;
        final int position = this.position;


        // Multipart framing: each part opens with "--" + boundary + CRLF, and the body ends with
        // "--" + boundary + "--" + CRLF. The boundary must match the one sent in the Content-Type
        // header.
        final String lineEnd = "\r\n";
        final String twoHyphens = "--";
        final String boundary = "*****";
        final int maxBufferSize = 1024 * 1024 * 2;
        // The extension from AppUtils.getFileExtension is compared with equals, so only these
        // exact lowercase strings pass; anything else, null included, takes the not-supported
        // branch.
        ArrayList<String> extensions = new ArrayList<>();
        extensions.add("png");
        extensions.add("jpg");
        extensions.add("jpeg");
        String fileUrl = imageUri.toString();
        String fileExtension = AppUtils.getFileExtension(fragment.getContext(), imageUri);

        if(!extensions.contains(fileExtension)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new CtaUpdateAttachNotSupportedRunnable(fragment));
            }
            fragment.finishIfUploadsDone();
        } else {
            String[] fileUrlParts = MiscUtils.splitPath(fileUrl, "/");
            String fileName = fileUrlParts[fileUrlParts.length - 1];
            if (!fileName.contains(".")) {
                fileName = StringUtils.appendExtension(fileName, ".", fileExtension);
            }

            InputStream inputStream = null;
            HttpURLConnection connection = null;
            DataOutputStream outputStream = null;
            InputStream is = null;
            try {
                inputStream = fragment.getContext().getContentResolver().openInputStream(imageUri);

                URL url = new URL(AppController.backendUrl("https://service.example/api/mylist/upload"));
                connection = (HttpURLConnection) url.openConnection();

                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                // The bearer token and language come from fragment.courierStore, which must be set
                // before the task runs.
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
                connection.setRequestProperty("image", fileName);

                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.courierStore.getBearerToken()));
                connection.setRequestProperty("Accept-Language", fragment.courierStore.getLanguage());

                // Getting the output stream starts the request, so every header has to be set
                // before this line.
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                // The image part carries the file name built above; the blank line after it
                // separates the part headers from the raw image bytes.
                outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\""
                        + fileName +"\"" + lineEnd);
                outputStream.writeBytes(lineEnd);

                // The source, read to its end, must be at most 2 MiB (1024 * 1024 * 2 = 2,097,152
                // bytes). A larger one shows the size error instead of sending the image bytes.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, maxBufferSize);
                int maxSize = fileBytes.size();
                if (maxSize <= maxBufferSize) {
                    fileBytes.writeTo(outputStream);
                    outputStream.writeBytes(lineEnd);

                    // After the image bytes and their closing CRLF, three text fields follow.
                    // writeMultipartPart is given the same opening boundary line for each.
                    NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "title", title);

                    NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "view_uid", viewUid);

                    NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "position", String.valueOf(position));

                    // The closing boundary has two trailing hyphens and marks the end of the body.
                    outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                    is = connection.getInputStream();
                    int ch;
                    StringBuffer b = new StringBuffer();
                    // The reply is read byte by byte, and each byte is cast to a char, so it is
                    // decoded as single-byte characters.
                    while ((ch = is.read()) != -1) {
                        b.append((char) ch);
                    }
                    String s = b.toString();
                    String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", s);

                    inputStream.close();

                    outputStream.flush();
                    outputStream.close();

                    // The reply is parsed only while the fragment is still attached to an
                    // activity.
                    if (fragment.getActivity() != null) {
                        boolean isSuccess = false;
                        try {
                            String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", s);
                            JSONObject responseJson = new JSONObject(s);
                            // A missing or null "success" leaves isSuccess false. For example,
                            // {"success":true} clears boolFlags[position], while {"success":false}
                            // or {} leaves the slot flagged.
                            if (!responseJson.isNull("success")) {
                                isSuccess = responseJson.getBoolean("success");
                            }
                            if (isSuccess) {
                                fragment.mylistData.boolFlags[position] = false;
                                fragment.finishIfUploadsDone();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new CtaUpdateShowMaxSizeErrorRunnable(fragment));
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
                // The response, request body and source streams are closed, and the connection is
                // dropped, whether the upload succeeded or not.
                NetworkHelper.closeQuietly(is);
                NetworkHelper.closeQuietly(outputStream);
                NetworkHelper.closeQuietly(inputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            fragment.finishIfUploadsDone();
        }
    }
}
