/*
 * Sends a single chosen image plus its title, view_uid and position as a multipart/form-data POST
 * built by hand over HttpURLConnection. Because run() performs blocking network I/O and routes
 * toasts through runOnUiThread, it belongs on a background thread. Steps run in order: extension
 * check, content stream opened, part headers written, file read up to the limit, remaining fields
 * and closing boundary written, then the JSON reply is parsed to clear
 * host.listData.boolFlags[position]. host.finishAfterUpload() runs at least once on every path.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PpobCreateImageUploader implements Runnable {
    /**
     * Source of the context, the helper that gives the bearer token and language, listData and
     * finishAfterUpload().
     */
    public final MyListPpobCreateFragment host;
    public final Uri localImageUri;
    public final String localTitle;
    public final String localViewUid;
    /**
     * Both the position form field and the index into host.listData.boolFlags, so it must be in
     * range for that array when the upload succeeds.
     */
    public final int localPosition;

    public PpobCreateImageUploader(MyListPpobCreateFragment host, Uri localImageUri, String localTitle, String localViewUid, int localPosition) {
        this.host = host;
        this.localImageUri = localImageUri;
        this.localTitle = localTitle;
        this.localViewUid = localViewUid;
        this.localPosition = localPosition;
    }

    @Override
    public void run() {
        Uri uri = localImageUri;
        String title = localTitle;
        String viewUid = localViewUid;
        int position = localPosition;

        // Upload limit of 2 MiB, i.e. 2 * 1024 * 1024 = 2,097,152 bytes, compared against the
        // bytes read from the stream.
        int maxSize = 2 * 1024 * 1024;

        // contains compares with equals, so only these exact lower-case strings pass; "PNG" would
        // be treated as unsupported.
        List<String> supportedFormats = new ArrayList<>();
        supportedFormats.add("png");
        supportedFormats.add("jpg");
        supportedFormats.add("jpeg");

        final String uriStr = uri.toString();
        String fileExtension = AppUtils.getFileExtension(host.getContext(), uri);
        boolean supported = supportedFormats.contains(fileExtension);

        // Rejected type: the toast appears only while the fragment has an activity, and no stream
        // or connection is opened.
        if (!supported) {
            if (host.getActivity() != null) {
                host.getActivity().runOnUiThread(new NotSupportedToastRunnable(host));
            }
            host.finishAfterUpload();
        } else {
            // Takes the text after the last "/" as the file name; when it has no dot, as with a
            // content URI ending in an id like "42", the detected extension is added.
            String[] pieces = MiscUtils.splitPath(uriStr, "/");
            String fileName = pieces[pieces.length - 1];
            if (!fileName.contains(".")) {
                fileName = StringUtils.appendExtension(fileName, ".", fileExtension);
            }
            InputStream is = null;
            HttpURLConnection conn = null;
            DataOutputStream dos = null;
            try {
                is = host.getContext().getContentResolver().openInputStream(uri);
                URL url = new URL(AppController.backendUrl("https://app.example/api/mylist/upload"));
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // Every "--*****" delimiter in the body, including those passed to
                // writeMultipartPart, depends on this boundary value; keep them in step.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                conn.setRequestProperty("image", fileName);
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Authorization", String.format("Bearer %s", host.helper.getBearerToken()));
                conn.setRequestProperty("Accept-Language", host.helper.getLanguage());

                // Connecting happens here, so all request headers must be set above;
                // HttpURLConnection refuses setRequestProperty after the connection is made.
                dos = new DataOutputStream(conn.getOutputStream());
                dos.writeBytes("--*****\r\n");
                // Encoded as UTF-8 so a non-ASCII file name keeps its bytes, while the boundary
                // and blank lines stay single-byte writeBytes calls.
                dos.write(("Content-Disposition: form-data; name=\"image\";filename=\""
                        + fileName + "\"" + "\r\n").getBytes("UTF-8"));
                dos.writeBytes("\r\n");

                // A file of exactly 2,097,152 bytes passes the check below; only a larger result
                // is refused.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(is, maxSize);
                int bytesAvailable = fileBytes.size();
                if (bytesAvailable > maxSize) {
                    if (host.getActivity() != null) {
                        // Oversized: shows the size toast, writes nothing further, reads no reply,
                        // and goes on to finally and the last finish call.
                        host.getActivity().runOnUiThread(new PpobCreateAttachSizeErrorRunnable(host));
                    }
                } else {
                    fileBytes.writeTo(dos);

                    // Terminates the image bytes with CRLF ahead of the next boundary.
                    dos.writeBytes("\r\n");

                    NetworkHelper.writeMultipartPart(dos, "\r\n", "--*****\r\n", "title", title);
                    NetworkHelper.writeMultipartPart(dos, "\r\n", "--*****\r\n", "view_uid", viewUid);
                    NetworkHelper.writeMultipartPart(dos, "\r\n", "--*****\r\n", "position", String.valueOf(position));
                    // The trailing "--" on the boundary closes the whole body.
                    dos.writeBytes("--*****--\r\n");

                    // The request is actually sent and awaited here; an HTTP error status throws
                    // an IOException into the generic catch.
                    InputStream responseStream = conn.getInputStream();
                    int ch;

                    StringBuffer b = new StringBuffer();
                    // read() returns one byte at a time and -1 at the end; each byte becomes one
                    // char.
                    while ((ch = responseStream.read()) != -1) {
                        b.append((char) ch);
                    }

                    String s = b.toString();
                    String logTag = "save_my_list_image";
                    String.format("[%s][%s] %s", logTag, "RESPONSE", s);

                    is.close();
                    dos.flush();
                    dos.close();

                    // Without an activity the fragment is detached: the reply is left unparsed and
                    // the flag stays set.
                    if (host.getActivity() != null) {
                        try {
                            logTag = "save_my_list_image";
                            String.format("[%s][%s] %s", logTag, "RESPONSE", s);

                            JSONObject jsonObject = new JSONObject(s);
                            // isNull is true for a missing key too, so {} gives false;
                            // {"success":true} clears the flag, and a value like "yes" makes
                            // getBoolean throw a JSONException, caught and printed.
                            boolean success = !jsonObject.isNull("success") && jsonObject.getBoolean("success");

                            if (success) {
                                // The image at this position no longer waits for upload
                                host.listData.boolFlags[position] = false;
                                host.finishAfterUpload();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (MalformedURLException ignored) {
                host.finishAfterUpload();
                ignored.printStackTrace();
                ignored.getMessage();
            } catch (Exception e) {
                host.finishAfterUpload();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Closes whatever was opened; any of the three stays null if a failure came before
                // its opening step.
                NetworkHelper.closeQuietly(dos);
                NetworkHelper.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Runs after every attempt with a supported type, so a successful upload calls
            // finishAfterUpload twice.
            host.finishAfterUpload();
        }
    }
}
