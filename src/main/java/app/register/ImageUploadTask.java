/*
 * Uploads one verification file, a photo or a video, as a multipart POST on a background thread,
 * together with the name and ID number typed in VerifyIdFormFragment. A type of "2" names the file
 * part video; any other value names it image. The body holds the file part, then id_number, name
 * and type text parts. On a success reply, VerifyIdStepRunnable runs on the UI thread. After a
 * photo it starts another upload for the video, and after the video it leaves the form. An error
 * reply with a message goes to ShowMessageRunnable, and a file over 8 MB to MaxSizeToastTask.
 */
package app.register;

import android.content.ContentResolver;
import android.net.Uri;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ImageUploadTask implements Runnable {
    /**
     * Separates the multipart parts. Each part starts with two hyphens, this value and CRLF, and
     * the body ends with two hyphens, this value and two hyphens; the same value goes into the
     * Content-Type header.
     */
    private static final String BOUNDARY = "*****";
    private static final String TWO_HYPHENS = "--";
    private static final String CRLF = "\r\n";

    public final VerifyIdFormFragment fragment;
    public final String type;
    public final Uri uri;

    public ImageUploadTask(VerifyIdFormFragment fragment, String type, Uri uri) {
        this.fragment = fragment;
        this.type = type;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The field values are read once at the start, so edits made during the upload are not
        // sent.
        String name = fragment.views.nameField.getText().toString();
        String idNumber = fragment.views.idNumberField.getText().toString();

        String[] separated = MiscUtils.splitPath(uri.toString(), "/");
        // The file name is the last piece of the URI split on "/". E.g. ".../media/42" gives "42",
        // which becomes "42.jpg" when AppUtils.getFileExtension returns jpg.
        String filename = separated[separated.length-1];
        String ext = AppUtils.getFileExtension(fragment.getContext(), uri);
        if(!filename.contains(".")) {
            filename = StringUtils.concat(filename, ".", ext);
        }

        InputStream stream = null;
        HttpURLConnection connection = null;
        DataOutputStream output = null;
        try {
            ContentResolver cr = fragment.getContext().getContentResolver();
            stream = cr.openInputStream(uri);
            URL url = new URL(AppController.backendUrl("https://app.service.example/api/user/verifyID"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            if(type.equals("2")) {
                connection.setRequestProperty("video", filename);
            } else {
                connection.setRequestProperty("image", filename);
            }
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.helper.getBearerToken()));
            connection.setRequestProperty("Accept-Language", fragment.helper.getLanguage());
            // Getting the output stream opens the request, so every request property must be set
            // before this line.
            output = new DataOutputStream(connection.getOutputStream());
            output.writeBytes(TWO_HYPHENS + BOUNDARY + CRLF);
            if(type.equals("2")) {
                output.writeBytes("Content-Disposition: form-data; name=\"video\";" + "filename=\"" + filename + "\"" + CRLF);
            } else {
                output.writeBytes("Content-Disposition: form-data; name=\"image\";" + "filename=\"" + filename + "\"" + CRLF);
            }
            // The blank line ends the part headers, and the file bytes follow right after it.
            output.writeBytes(CRLF);
            // The stream is read to its end, or until just past the limit, and the bytes read
            // drive the size check.
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(stream, 8 * 1024 * 1024);
            int available = fileBytes.size();
            // Files larger than 8 MB are rejected
            if(available > 8 * 1024 * 1024) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new MaxSizeToastTask(fragment));
                }
                // Returning here leaves the body unfinished; the finally block still closes both
                // streams and disconnects.
                return;
            }
            fileBytes.writeTo(output);
            output.writeBytes(CRLF);
            NetworkHelper.writeMultipartPart(output, CRLF, TWO_HYPHENS + BOUNDARY + CRLF, "id_number", idNumber);
            NetworkHelper.writeMultipartPart(output, CRLF, TWO_HYPHENS + BOUNDARY + CRLF, "name", name);
            NetworkHelper.writeMultipartPart(output, CRLF, TWO_HYPHENS + BOUNDARY + CRLF, "type", type);
            // The closing boundary ends with two extra hyphens, which marks the end of the body.
            output.writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + CRLF);

            try {
                // HttpURLConnection throws IOException here for an error status such as 4xx or
                // 5xx, which sends control to the error-stream branch below.
                InputStream inputStream = connection.getInputStream();
                int c;
                StringBuffer b = new StringBuffer();
                while ((c = inputStream.read()) != -1) {
                    b.append((char) c);
                }

                String response = b.toString();
                String.format("[%s][%s] %s", "upload_image", "RESPONSE", b.toString());
                stream.close();
                output.flush();
                output.close();

                if(fragment.getActivity() != null) {
                    try {
                        String.format("[%s][%s] %s", "upload_image", "RESPONSE", b.toString());
                        JSONObject object = new JSONObject(response);
                        // A missing or null success counts as failure, and VerifyIdStepRunnable is
                        // not posted.
                        boolean success = !object.isNull("success") && object.getBoolean("success");

                        if(success) {
                            // This code runs on a worker thread, so the runnable, which touches
                            // views and starts activities, is posted to the UI thread.
                            fragment.getActivity().runOnUiThread(new VerifyIdStepRunnable(fragment, type));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                InputStream errorStream = connection.getErrorStream();
                int c;
                StringBuffer b = new StringBuffer();
                while ((c = errorStream.read()) != -1) {
                    b.append((char) c);
                }

                String response = b.toString();
                // The error body is expected to be JSON; otherwise the JSONException reaches the
                // outer catch and is only printed.
                JSONObject object = new JSONObject(response);
                if(!object.isNull("message")) {
                    fragment.getActivity().runOnUiThread(new ShowMessageRunnable(fragment, object));
                }
                e.printStackTrace();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path, including the early size return, so the streams and the
            // connection are released.
            NetworkHelper.closeQuietly(output);
            NetworkHelper.closeQuietly(stream);
            if(connection != null) {
                connection.disconnect();
            }
        }
    }
}
