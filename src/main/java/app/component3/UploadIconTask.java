/*
 * Uploads the picked CTA icon as a multipart POST from a background thread, after checking the
 * file's extension and size. It closes the activity with RESULT_OK when the server reports
 * success. It reads the bearer token, language and viewUid from the fragment, so viewUid must
 * already hold the created CTA's id. UI work such as toasts is posted back through runOnUiThread,
 * and the progress dialog is dismissed on every path out of run.
 */
package app.component3;

import android.app.Activity;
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

public class UploadIconTask implements Runnable {

    public final CtaCreateFragment fragment;
    public final Uri imageUri;

    public UploadIconTask(CtaCreateFragment fragment, Uri imageUri) {
        this.fragment = fragment;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        // contains compares strings exactly, so the extension must match one of these lower-case
        // entries.
        List<String> supportedFiles = new ArrayList<>();
        supportedFiles.add("png");
        supportedFiles.add("jpg");
        supportedFiles.add("jpeg");

        String selectedFile = imageUri.toString();
        String selectedFileExtension = AppUtils.getFileExtension(fragment.getContext(), imageUri);

        if (!supportedFiles.contains(selectedFileExtension)) {
            if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new ShowNotSupportedToast(fragment));

            fragment.dismissProgress();
        } else {
            String[] arrSelectedFilename = MiscUtils.splitPath(selectedFile, "/");
            String currentFilename = arrSelectedFilename[arrSelectedFilename.length - 1];

            if (!currentFilename.contains("."))
                currentFilename = StringUtils.concatWith(currentFilename, ".", selectedFileExtension);

            InputStream inputStream = null;
            HttpURLConnection httpUrlConnection = null;
            DataOutputStream request = null;
            try {
                inputStream = fragment.getContext().getContentResolver().openInputStream(imageUri);
                URL url = new URL(AppController.backendUrl("https://app.builder.example/api/v2/owner/component/cta/upload"));

                httpUrlConnection = (HttpURLConnection) url.openConnection();
                httpUrlConnection.setDoInput(true);
                httpUrlConnection.setDoOutput(true);
                httpUrlConnection.setUseCaches(false);
                httpUrlConnection.setRequestMethod("POST");
                httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
                httpUrlConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary ***** must match the body markers: each part opens with --*****,
                // and the body ends with --*****--.
                httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                // The file name is also sent as a request header named icon.
                httpUrlConnection.setRequestProperty("icon", currentFilename);
                httpUrlConnection.setRequestProperty("Accept", "application/json");
                httpUrlConnection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
                httpUrlConnection.setRequestProperty("Accept-Language", fragment.sessionManager.getLanguage());

                // getOutputStream opens the connection, so every request property must be set
                // before this call.
                request = new DataOutputStream(httpUrlConnection.getOutputStream());

                request.writeBytes("--*****\r\n");
                // The header line is written as UTF-8 bytes, because writeBytes keeps only the low
                // byte of each char and would mangle non-ASCII file names.
                request.write(("Content-Disposition: form-data; name=\"" + "icon" + "\";filename=\"" + currentFilename + "\"\r\n").getBytes("UTF-8"));
                // This blank line ends the part headers; the file bytes follow.
                request.writeBytes("\r\n");

                // The icon is read to its end, or until just past the cap, to learn its size. The cap
                // is 2 * 1024 * 1024 = 2097152 bytes.
                // Icons larger than 2 MB are rejected
                int maxBufferSize = 2 * 1024 * 1024;
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, maxBufferSize);
                int bytesAvailable = fileBytes.size();

                // A file of exactly 2097152 bytes is sent; one of 2097153 bytes or more gets the
                // toast, and the reply is never read.
                if (bytesAvailable > (2 * 1024 * 1024)) {
                    if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new MaxSizeToastTask(fragment));
                } else {
                    fileBytes.writeTo(request);

                    // This CRLF ends the file part before the next boundary.
                    request.writeBytes("\r\n");

                    // viewUid goes out as the form field cta_view_uid.
                    NetworkHelper.writeMultipartPart(request, "\r\n", "--*****\r\n", "cta_view_uid", fragment.viewUid);

                    request.writeBytes("--*****--\r\n");

                    // getInputStream completes the request and waits for the reply; for an error
                    // status it throws, which the general catch below handles.
                    InputStream is = httpUrlConnection.getInputStream();
                    StringBuffer buff = new StringBuffer();
                    int read;

                    while ((read = is.read()) != -1) buff.append((char) read);

                    String strResp = buff.toString();
                    String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", strResp);
                    inputStream.close();
                    request.flush();
                    request.close();

                    // The activity is checked because the fragment may have detached during the
                    // upload.
                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "save_icon_cta", "RESPONSE", strResp);
                            JSONObject jsonResp = new JSONObject(strResp);
                            // A missing or null success counts as failure, and then the activity
                            // stays open.
                            boolean isSuccess = !jsonResp.isNull("success") && jsonResp.getBoolean("success");

                            if (isSuccess) {
                                fragment.getActivity().setResult(Activity.RESULT_OK);
                                fragment.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (MalformedURLException e) {
                fragment.dismissProgress();
                e.printStackTrace();
                e.getMessage();
            } catch (Exception e) {
                fragment.dismissProgress();
                e.printStackTrace();
                e.getMessage();
            } finally {
                // The finally block closes both streams and disconnects on every path, including
                // after the explicit closes above.
                NetworkHelper.closeQuietly(inputStream);
                NetworkHelper.closeQuietly(request);
                if (httpUrlConnection != null) httpUrlConnection.disconnect();
            }

            // Reached after success, failure or a caught exception, so the dialog never stays up
            // after a run.
            fragment.dismissProgress();
        }
    }
}
