/*
 * Uploads one image attachment for MyListLinkCreateFragment as a multipart POST and reports the
 * result through the fragment's shared upload flags. run checks the file extension and derives a
 * file name. It then writes the image part followed by title, view_uid and position parts, and
 * parses the JSON reply; a true success clears form.boolFlags at this position. Size and type
 * rejections are shown by runnables posted with runOnUiThread. finishIfAllUploaded is called
 * afterwards on every path.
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

public class LinkCreateImageUploadTask implements Runnable {
    public final Uri uri;
    public final String title;
    public final String viewUid;
    public final MyListLinkCreateFragment fragment;
    public final int position;

    public LinkCreateImageUploadTask(MyListLinkCreateFragment fragment, Uri uri, String title, String viewUid, int position) {
        this.fragment = fragment;
        this.uri = uri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        MyListLinkCreateFragment target = fragment;
        Uri sourceUri = uri;
        String attachmentTitle = title;
        String uid = viewUid;
        int index = position;

        int maxSize = 2097152; // 2MB

        ArrayList<String> allowedExtensions = new ArrayList<>();
        allowedExtensions.add("png");
        allowedExtensions.add("jpg");
        allowedExtensions.add("jpeg");

        String imagePath = sourceUri.toString();
        String fileExtension = AppUtils.getFileExtension(target.getContext(), sourceUri);

        // The list holds exact lowercase strings, so only png, jpg or jpeg as returned by
        // getFileExtension pass; a null extension fails too.
        if (allowedExtensions.contains(fileExtension)) {
            String[] pathParts = MiscUtils.splitPath(imagePath, "/");
            String fileName = pathParts[pathParts.length - 1];

            if (!fileName.contains(".")) {
                fileName = StringUtils.concat(fileName, ".", fileExtension);
            }

            InputStream inputStream = null;
            HttpURLConnection connection = null;
            DataOutputStream outputStream = null;
            InputStream responseStream = null;
            try {
                inputStream = target.getContext().getContentResolver().openInputStream(sourceUri);

                URL endpointUrl = new URL(AppController.backendUrl("https://app.builder.example/api/mylist/upload"));
                connection = (HttpURLConnection) endpointUrl.openConnection();

                String twoHyphens = "--";
                String boundary = "*****";
                String lineEnd = "\r\n";

                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary declared here must match the delimiters written into the body
                // below, or the server cannot split the parts.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                connection.setRequestProperty("image", fileName);
                connection.setRequestProperty("Accept", "application/json");
                // The token and language come from the fragment's helper, so the helper must be
                // set before this task runs.
                String bearerToken = String.format("Bearer %s", target.helper.getBearerToken());
                connection.setRequestProperty("Authorization", bearerToken);
                String language = target.helper.getLanguage();
                connection.setRequestProperty("Accept-Language", language);

                outputStream = new DataOutputStream(connection.getOutputStream());
                // The image part's headers are written before the size is known; the file bytes
                // follow only if they fit under maxSize.
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + fileName + "\"" + lineEnd);
                outputStream.writeBytes(lineEnd);

                // The bytes read from the stream, to its end or until just past maxSize, are the
                // file size. Above maxSize, LinkCreateAttachSizeErrorRunnable runs on the UI thread instead.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, maxSize);
                int bytesAvailable = fileBytes.size();

                if (bytesAvailable <= maxSize) {
                    fileBytes.writeTo(outputStream);

                    outputStream.writeBytes(lineEnd);

                    NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "title", attachmentTitle);
                    NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "view_uid", uid);
                    NetworkHelper.writeMultipartPart(outputStream, lineEnd, twoHyphens + boundary + lineEnd, "position", String.valueOf(index));

                    // The closing delimiter, which is the boundary with two trailing hyphens, ends
                    // the multipart body.
                    outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                    // Reading the response sends the request. For an HTTP error status,
                    // getInputStream throws an IOException, which the generic catch below handles.
                    responseStream = connection.getInputStream();
                    StringBuffer responseBuffer = new StringBuffer();
                    int character;

                    while ((character = responseStream.read()) != -1) {
                        responseBuffer.append((char) character);
                    }

                    String output = responseBuffer.toString();
                    String requestName = "save_my_list_image";
                    String message = String.format("[%s][%s] %s", requestName, "RESPONSE", output);

                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();

                    // If the fragment is no longer attached, the reply is read but not parsed, so
                    // this position's flag is not cleared.
                    if (target.getActivity() != null) {
                        try {
                            message = String.format("[%s][%s] %s", requestName, "RESPONSE", output);
                            JSONObject json = new JSONObject(output);

                            boolean success = false;
                            // A missing or null success is treated as failure, leaving this
                            // position's flag set.
                            if (!json.isNull("success")) {
                                success = json.getBoolean("success");
                            }

                            if (success) {
                                target.form.boolFlags[index] = false;
                                target.finishIfAllUploaded();
                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (target.getActivity() != null) {
                    // An oversized file sends nothing more and leaves the flag set. The error
                    // runnable is only posted while an activity is attached.
                    target.getActivity().runOnUiThread(new LinkCreateAttachSizeErrorRunnable(target));
                }
            } catch (MalformedURLException ex) {
                fragment.finishIfAllUploaded();
                ex.printStackTrace();
                String message = ex.getMessage();
            } catch (Exception ex) {
                fragment.finishIfAllUploaded();
                ex.printStackTrace();
                String message = ex.getMessage();
            } finally {
                // Streams are closed in the reverse order they were opened, then the connection is
                // disconnected. This runs on success and after any exception.
                NetworkHelper.closeQuietly(responseStream);
                NetworkHelper.closeQuietly(outputStream);
                NetworkHelper.closeQuietly(inputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Runs after every outcome of the try, including after the catch blocks have already
            // called it.
            fragment.finishIfAllUploaded();
        } else {
            if (fragment.getActivity() != null) {
                // Unsupported types are reported on the UI thread, and the flag for this position
                // is not cleared.
                fragment.getActivity().runOnUiThread(new AttachUnsupportedRunnable(fragment));
            }
            fragment.finishIfAllUploaded();
        }
    }

}
