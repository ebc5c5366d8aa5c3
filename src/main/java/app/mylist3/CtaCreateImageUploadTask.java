/*
 * Uploads one picked image for a CTA list entry as a multipart POST over HttpURLConnection,
 * posting its toasts through runOnUiThread. It checks the extension, settles a file name, and
 * reads the image up to a 2 MB cap. It then sends the image with the title, view_uid and slot
 * position, and on a success reply clears that slot's flag in the fragment's formData.
 * fragment.finishIfDone is called on each way out, and on some paths more than once for one task.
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

import app.util.StringUtils;
import app.register.MiscUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CtaCreateImageUploadTask implements Runnable {
    public final MyListCtaFragment fragment;
    public final Uri uri;
    public final String title;
    public final String viewUid;
    public final int position;

    public CtaCreateImageUploadTask(MyListCtaFragment fragment, Uri uri_, String title_,
            String viewUid_, int position_) {
        this.fragment = fragment;
        uri = uri_;
        title = title_;
        viewUid = viewUid_;
        position = position_;
    }

    @Override
    public void run() {
        int bufferSize;
        String fileName;
        String sourceFileName = uri.toString();
        String extension = AppUtils.getFileExtension(fragment.getContext(), uri);
        ArrayList<String> imageExtensions = new ArrayList<>();
        imageExtensions.add("png");
        imageExtensions.add("jpg");
        imageExtensions.add("jpeg");
        // Only png, jpg and jpeg pass, compared case-sensitively with what AppUtils returns.
        // Anything else, including null, shows the unsupported toast and ends the task without a
        // request.
        if (!imageExtensions.contains(extension)) {
            // getActivity is null once the fragment is detached, and then there is nothing to post
            // the toast on.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ShowUnsupportedAttachToastRunnable(fragment));
            }
            fragment.finishIfDone();
            return;
        }
        String[] slashes = MiscUtils.splitPath(sourceFileName, "/");
        fileName = slashes[slashes.length - 1];// last
        // A name with no dot gets a dot and the detected extension added, so 123 with jpg becomes
        // 123.jpg. A name that already has a dot is kept as is.
        if (!fileName.contains(".")) {
            fileName = StringUtils.concat(fileName, ".", extension);
        }
        // start upload
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        InputStream is = null;
        try {
            inputStream = fragment.getContext().getContentResolver().openInputStream(uri);
            URL url = new URL(AppController.backendUrl("https://app.example/api/mylist/upload"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary ***** must match the separators written below: each part opens with
            // --***** and the body ends with --*****--.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            connection.setRequestProperty("image", fileName);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization",
                    String.format("Bearer %s", fragment.helper.getBearerToken()));
            connection.setRequestProperty("Accept-Language", fragment.helper.getLanguage());
            // obtain output stream and do the send op
            dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes("--" + "*****" + "\r\n");
            // The file part is named image and carries the chosen file name. The blank line that
            // follows separates its headers from the raw bytes.
            dos.writeBytes("Content-Disposition: form-data; name=\""
                    + "image" + "\"" + ";filename=\""
                    + fileName + "\"" + "\r\n");
            dos.writeBytes("\r\n");
            // 1024 * 1024 * 2 = 2,097,152 bytes.
            int serverMaxSize = 1024 * 1024 * 2;  // max image size in bytes
            // The stream is read to its end, or until just past the cap, and the bytes read are
            // the file size. A larger file skips the upload and shows the max-size toast.
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, serverMaxSize);
            bufferSize = fileBytes.size();
            // A file of exactly 2,097,152 bytes still uploads. One byte more reads as 2,097,153
            // and takes the else branch.
            if (bufferSize <= serverMaxSize) {
                fileBytes.writeTo(dos);
                // send multipart form data necesssary after file data
                dos.writeBytes("\r\n");
                // The title, view_uid and position fields follow the file, each as its own part.
                // position is the slot index as decimal text, so slot 3 is sent as "3".
                NetworkHelper.writeMultipartPart(dos, "\r\n", "--" + "*****" + "\r\n", "title", title);
                NetworkHelper.writeMultipartPart(dos, "\r\n", "--" + "*****" + "\r\n", "view_uid", viewUid);
                NetworkHelper.writeMultipartPart(dos, "\r\n", "--" + "*****" + "\r\n", "position", String.valueOf(position));
                dos.writeBytes("--" + "*****" + "--" + "\r\n");
                is = connection.getInputStream();
                int ch;
                StringBuilder responseBuffer = new StringBuilder();
                while ((ch = is.read()) != -1) {
                    responseBuffer.append((char) ch);
                }
                String responseString = responseBuffer.toString();
                String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", responseString);
                //close the streams //
                inputStream.close();
                dos.flush();
                dos.close();
                // The reply is parsed only while an activity is still attached; otherwise the slot
                // flag is left as it was.
                if (fragment.getActivity() != null) {
                    try {
                        String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", responseString);
                        JSONObject responseJSON = new JSONObject(responseString);
                        // Only success true clears this slot's flag. A false or absent success
                        // leaves it set, though finishIfDone still runs after the finally.
                        if (!responseJSON.isNull("success") && responseJSON.getBoolean("success")) {
                            fragment.formData.boolFlags[position] = false;
                            fragment.finishIfDone();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (fragment.getActivity() != null) {
                // An over-size image is never sent; only the max-size toast is shown, and only if
                // an activity is attached.
                fragment.getActivity().runOnUiThread(new ImageMaxSizeErrorRunnable(fragment));
            }
        } catch (MalformedURLException e) {
            // Each catch calls finishIfDone, and the call after the finally runs too, so a failed
            // upload still reports its end to the fragment.
            fragment.finishIfDone();
            e.printStackTrace();
            e.getMessage();
        } catch (Exception e) {
            fragment.finishIfDone();
            e.printStackTrace();
            e.getMessage();
        } finally {
            NetworkHelper.closeQuietly(is);
            NetworkHelper.closeQuietly(dos);
            NetworkHelper.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        fragment.finishIfDone();
    }
}
