/*
 * Uploads one picked image as a multipart POST and, on success, appends the message the server
 * returns to the conversation. run does blocking file and network I/O and posts each UI change
 * through runOnUiThread. Only png, jpg and jpeg extensions pass; others get the
 * unsupported-attachment toast. An accepted file is read up to a 2 MB limit, sent with the
 * fragment's from/to type and view UID fields, and the JSON reply is checked for success and data.
 * hideLoading is called on every exit path.
 */
package app.chat2;

import android.net.Uri;

import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ImageUploadTask implements Runnable {
    public final MessageConversationFragment fragment;
    public final Uri uri;

    public ImageUploadTask(MessageConversationFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Matching is exact and case-sensitive, since List.contains uses equals, so an extension
        // reported as "PNG" is rejected.
        ArrayList<String> allowedExtensions = new ArrayList<>();
        allowedExtensions.add("png");
        allowedExtensions.add("jpg");
        allowedExtensions.add("jpeg");
        String uriString = uri.toString();
        String extension = AppUtils.getFileExtension(fragment.getContext(), uri);
        if (!allowedExtensions.contains(extension)) {
            // The rejection toast is posted only while the fragment has an activity; hideLoading
            // runs either way.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new UnsupportedAttachToast(fragment));
            }
            fragment.hideLoading();
        } else {
            // The file name is the URI's last path segment; when it has no dot, as with a numeric
            // ID, the detected extension is appended, e.g. segment "1234" with extension "jpg"
            // becomes "1234.jpg".
            String[] segments = uriString.split("/");
            String fileName = segments[segments.length - 1];
            if (!fileName.contains(".")) {
                fileName = StringUtils.concat(fileName, ".", extension);
            }
            InputStream fileStream = null;
            HttpURLConnection connection = null;
            try {
                fileStream = fragment.getContext().getContentResolver().openInputStream(uri);
                connection = (HttpURLConnection) new URL(AppController.backendUrl("https://app.example/api/user/message/image/send"))
                        .openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary ***** declared here must match the delimiter lines written below:
                // each part opens with --*****\r\n and the body ends with --*****--\r\n.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                connection.setRequestProperty("image", fileName);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
                connection.setRequestProperty("Accept-Language", fragment.session.getLanguage());
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                // The image part's opening boundary, its Content-Disposition header and a blank
                // line go out before any file bytes.
                outputStream.writeBytes("--*****\r\n");
                outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + fileName + "\"\r\n");
                outputStream.writeBytes("\r\n");
                // The file is read to its end, or until just past the limit, to learn its size. The
                // limit 2097152 is 2 * 1024 * 1024 bytes, the 2 MB shown by MaxSizeErrorRunnable.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(fileStream, 2097152);
                int available = fileBytes.size();
                // Images larger than 2 MB are rejected
                if (available <= 2097152) {
                    // The buffered file bytes follow the part header, and the CRLF after them ends
                    // the image part before the text fields.
                    fileBytes.writeTo(outputStream);
                    outputStream.writeBytes("\r\n");
                    // Each text field is written by NetworkHelper.writeMultipartPart with the CRLF
                    // and the opening boundary line, carrying the fragment's sender and recipient
                    // type and view UID.
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "from_type", String.valueOf(fragment.fromType));
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "from_view_uid", fragment.fromViewUid);
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "to_type", String.valueOf(fragment.toType));
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "to_view_uid", fragment.toViewUid);
                    // The closing delimiter has two trailing dashes, which marks the end of the
                    // multipart body.
                    outputStream.writeBytes("--*****--\r\n");
                    // Opening the input stream sends the request and blocks for the reply; an HTTP
                    // error status makes HttpURLConnection throw an IOException here, which the
                    // generic catch below handles.
                    InputStream responseStream = connection.getInputStream();
                    ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
                    while (true) {
                        int read = responseStream.read();
                        if (read == -1) {
                            break;
                        }
                        // Bytes are collected and decoded as UTF-8 once the reply is complete.
                        responseBuffer.write(read);
                    }
                    String response = responseBuffer.toString("UTF-8");
                    String.format("[%s][%s] %s", "upload_image", "RESPONSE", response);
                    // The file stream is also closed in finally; closing an already closed stream
                    // has no effect.
                    fileStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // Parsing is skipped when the fragment has no activity, since the append can
                    // only be posted through it.
                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "upload_image", "RESPONSE", response);
                            JSONObject jsonResponse = new JSONObject(response);
                            // A missing, null or false success field leaves the message unappended
                            // and falls through to the final hideLoading.
                            if (!jsonResponse.isNull("success") && jsonResponse.getBoolean("success")) {
                                fragment.hideLoading();
                                if (!jsonResponse.isNull("data")) {
                                    JSONObject data = jsonResponse.getJSONObject("data");
                                    // Binding is posted to the UI thread because it touches views;
                                    // AppendMessageRunnable resets currentPage to 0 before
                                    // binding.
                                    fragment.getActivity().runOnUiThread(new AppendMessageRunnable(fragment, data));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    // An oversized file gets the fixed 2 MB toast from MaxSizeErrorRunnable and no
                    // reply is read.
                    fragment.getActivity().runOnUiThread(new MaxSizeErrorRunnable(fragment));
                }
            } catch (MalformedURLException e) {
                fragment.hideLoading();
                e.printStackTrace();
                e.getMessage();
            } catch (Exception e) {
                fragment.hideLoading();
                e.printStackTrace();
                e.getMessage();
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // hideLoading runs after every accepted-extension path, so it may be called twice,
            // e.g. after a successful upload and again here.
            fragment.hideLoading();
        }
    }
}
