/*
 * Uploads an image chosen by URI as a CTA icon through a multipart POST, then closes the owner
 * dialog when the server reports success. The extension is checked first (png, jpg, jpeg), and a
 * file name is taken from the last path segment. The request carries the bearer token and language
 * from the owner's session. The body holds the file part, then the cta_view_uid and type fields. A
 * file over 2,097,152 bytes, or one with an unsupported extension, causes the owner to show an
 * error on the UI thread. The progress indicator is dismissed on every path. It runs as a Runnable
 * because it does blocking network I/O, which must stay off the UI thread.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;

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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CtaCreateIconUploadTask implements Runnable {
    public final CtaButtonCreateDialog owner;
    public final Uri uri;

    public CtaCreateIconUploadTask(CtaButtonCreateDialog owner, Uri uri){
        this.owner = owner;
        this.uri = uri;
    }
    @Override
    public void run() {
        /* HTTP */
        List<String> allowedExt = new ArrayList<>();
        // List.contains compares strings exactly, so whether an upper-case extension passes
        // depends on the form AppUtils.getFileExtension returns.
        allowedExt.add("png");
        allowedExt.add("jpg");
        allowedExt.add("jpeg");
        /* get file name from filePath */
        String uriPath = uri.toString();
        String extension = AppUtils.getFileExtension(owner.getContext(), uri);
        if (allowedExt.contains(extension)) {
            String[] pathSegments = StringUtils.splitPath(uriPath, "/");
            // The last segment of the URI string becomes the file name. For example, a last
            // segment of 12345 with extension png has no dot, so it becomes 12345.png below.
            String fileName = pathSegments[pathSegments.length - 1];
            // add extension if no extension in path
            if (!fileName.contains(".")) {
                fileName = String.format("%s.%s", fileName, extension);
            }

            HttpURLConnection httpConn = null;
            DataOutputStream dos = null;
            InputStream is = null;
            InputStream input = null;

            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // The boundary must match the one in the Content-Type header and each delimiter line
            // written to the body.
            String boundary = "*****";
            String iconUploadUrl = "https://backend.example/api/v2/owner/component/cta/upload";

            try {
                // get the input stream of the uri
                is = owner.getContext().getContentResolver().openInputStream(uri);

                URL url = new URL(AppController.backendUrl(iconUploadUrl));
                httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setDoInput(true);
                httpConn.setDoOutput(true);
                httpConn.setUseCaches(false);
                httpConn.setRequestMethod("POST");
                httpConn.setRequestProperty("Connection", "Keep-Alive");
                httpConn.setRequestProperty("ENCTYPE", "multipart/form-data");
                httpConn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                // The file name is sent twice: once as an icon request header, and again in the
                // part's Content-Disposition.
                httpConn.setRequestProperty("icon", fileName);
                httpConn.setRequestProperty("Accept", "application/json");
                httpConn.setRequestProperty("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
                httpConn.setRequestProperty("Accept-Language", owner.session.getLanguage());

                dos = new DataOutputStream(httpConn.getOutputStream());

                // Opening delimiter, part header, then a blank line; the raw file bytes must come
                // right after that blank line.
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"icon\";filename=\"" + fileName + "\"" + lineEnd);

                dos.writeBytes(lineEnd);

                // 1024 * 1024 * 2 = 2,097,152 bytes, and anything larger is rejected before
                // upload. The stream is read to its end, or until just past this cap, and the
                // bytes read serve as the file size.
                int maxBufferSize = 1024 * 1024 * 2;
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(is, maxBufferSize);
                int bytesAvailable = fileBytes.size();
                // A file of exactly 2,097,152 bytes passes, while one byte more takes the else
                // branch.
                if (bytesAvailable <= maxBufferSize) {
                    // write the file into form...
                    fileBytes.writeTo(dos);

                    // send multipart form data necesssary after file data...
                    dos.writeBytes(lineEnd);
                    // The text fields follow the file part, each opened with a delimiter line. The
                    // owner's description is sent as cta_view_uid and imageState as type.
                    NetworkHelper.writeMultipartPart(dos, lineEnd, twoHyphens + boundary + lineEnd, "cta_view_uid", owner.description);
                    NetworkHelper.writeMultipartPart(dos, lineEnd, twoHyphens+ boundary + lineEnd, "type", String.valueOf(owner.imageState));
                    // send multipart form data necesssary after file data...
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                    // Getting the input stream sends the request and waits for the reply. Each
                    // byte read is appended as one char.
                    input = httpConn.getInputStream();

                    StringBuffer bb = new StringBuffer();

                    int ch;

                    while ((ch = input.read()) != -1) {
                        bb.append((char) ch);
                    }

                    String response = bb.toString();

                    String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", response);

                    is.close();

                    dos.flush();
                    dos.close();

                    // Skip the result handling when the fragment is no longer attached to an
                    // activity.
                    if (owner.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", response);

                            JSONObject jsonResponse = new JSONObject(response);

                            boolean success = false;
                            // A missing or null success field counts as failure. In that case the
                            // dialog stays open and only the progress indicator is dismissed
                            // below.
                            if (!jsonResponse.isNull("success"))
                                success = jsonResponse.getBoolean("success");

                            if (success) {
                                owner.getActivity().setResult(Activity.RESULT_OK);
                                owner.dismiss();
                                // Sets the activity result first, then dismisses the dialog, then
                                // completes the attachment request.
                                owner.attachmentRequest.finishWithResult();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // file is larger than the upload limit
                    owner.getActivity().runOnUiThread(new AttachErrorRunnable(owner));
                }
            } catch (MalformedURLException e) {
                owner.dismissProgress();
                e.printStackTrace();
                e.getMessage();
            } catch (Exception e) {
                // Any failure while opening, sending or reading dismisses the progress indicator
                // before the stack trace is logged.
                owner.dismissProgress();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Closing in finally releases the streams and the connection on every path,
                // including exceptions.
                NetworkHelper.closeQuietly(input);
                NetworkHelper.closeQuietly(dos);
                NetworkHelper.closeQuietly(is);
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            owner.dismissProgress();
        }else {
            // Unsupported extension: the error is shown only while an activity is attached, and
            // progress is dismissed either way.
            if (owner.getActivity() != null)
                owner.getActivity()
                        .runOnUiThread(new ShowAttachErrorTask(owner));
            owner.dismissProgress();
        }
    }
}
