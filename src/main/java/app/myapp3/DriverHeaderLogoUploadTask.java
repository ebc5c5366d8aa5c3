/*
 * Uploads a picked image as the driver app header logo on whatever thread runs this task, using a
 * multipart POST written by hand over HttpURLConnection. First the image extension is checked
 * against png, jpg and jpeg; an unsupported type posts a message runnable to the UI thread.
 * Otherwise the body gets the file part, capped at 2 MB, and an app_vuid text part. A JSON reply
 * with "success" true finishes the host activity with RESULT_OK. Failures are logged, and progress
 * is hidden in each outcome.
 */
package app.myapp3;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;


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
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DriverHeaderLogoUploadTask implements Runnable {
    public final MyAppDriverFormFragment fragment;
    public final Uri uri;
    public final String appVuid;

    public DriverHeaderLogoUploadTask(MyAppDriverFormFragment fragment, Uri uri, String str) {
        this.fragment = fragment;
        this.uri = uri;
        this.appVuid = str;
    }

    @Override
    public void run() {
        MyAppDriverFormFragment fragment = this.fragment;
        Uri uri = this.uri;
        String appVuid = this.appVuid;
        // Throws NullPointerException at once when the task was built without a fragment.
        Objects.requireNonNull(fragment);
        ArrayList allowedExtensions = new ArrayList();
        allowedExtensions.add("png");
        allowedExtensions.add("jpg");
        allowedExtensions.add("jpeg");
        String uriText = uri.toString();
        String fileExtension = AppUtils.getFileExtension(fragment.getContext(), uri);
        // The list lookup uses equals, so the check is case-sensitive. For example, "PNG" from
        // getFileExtension would be rejected.
        if (!allowedExtensions.contains(fileExtension)) {
            // The message must be shown on the UI thread. It is skipped when the fragment has no
            // activity, but progress is still hidden.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new UnsupportedAttachRunnable(fragment));
            }
            fragment.hideProgress();
        } else {
            // The last element of the split URI text becomes the upload filename. When that
            // element has no dot, the checked extension is appended with "." as the separator.
            String[] ds = MiscUtils.splitPath(uriText, "/");
            String fileName = ds[ds.length - 1];
            if (!fileName.contains(".")) {
                fileName = StringUtils.appendExtension(fileName, ".", fileExtension);
            }
            // These are declared outside the try, so the finally block can release whichever of
            // them was opened before a failure.
            InputStream openInputStream = null;
            DataOutputStream dataOutputStream = null;
            HttpURLConnection httpsURLConnection = null;
            try {
                openInputStream = fragment.getContext().getContentResolver().openInputStream(uri);
                httpsURLConnection = (HttpURLConnection) new URL(AppController.backendUrl("https://app.appbuilder.example/api/myapp/header-logo")).openConnection();
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setUseCaches(false);
                httpsURLConnection.setRequestMethod("POST");
                httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpsURLConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary "*****" must match the "--*****" delimiter lines written below.
                // Changing one without the other leaves a multipart body whose parts cannot be
                // separated.
                httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                httpsURLConnection.setRequestProperty("driver_app_header_logo", fileName);
                httpsURLConnection.setRequestProperty("Accept", "application/json");
                httpsURLConnection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
                httpsURLConnection.setRequestProperty("Accept-Language", fragment.session.getLanguage());
                dataOutputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                String br = "\r\n";
                // writeBytes keeps only the low byte of each char. That is why the
                // Content-Disposition line, which contains the filename, is written through
                // getBytes("UTF-8"), so non-ASCII names survive.
                dataOutputStream.writeBytes("--*****" + "\r\n");
                dataOutputStream.write(("Content-Disposition: form-data; name=\"driver_app_header_logo\";filename=\"" + fileName + "\"" + "\r\n").getBytes("UTF-8"));
                dataOutputStream.writeBytes("\r\n");
                // 2097152 is 2 × 1024 × 1024. The size check uses the bytes read from the stream,
                // which is read to its end or until just past the limit.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(openInputStream, 2097152);
                int available = fileBytes.size();
                // files larger than 2 MB are rejected
                if (available <= 2097152) {
                    // The file content is written only after the size check passes. It is followed
                    // by the CRLF that ends the part, the app_vuid field, and the closing
                    // delimiter "--*****--".
                    fileBytes.writeTo(dataOutputStream);
                    dataOutputStream.writeBytes(br);
                    NetworkHelper.writeMultipartPart(dataOutputStream, br, "--*****" + br, "app_vuid", appVuid);
                    dataOutputStream.writeBytes("--*****--" + br);
                    // getInputStream sends the request and waits for the reply. An error status
                    // makes it throw an IOException, which the generic catch below logs.
                    httpsURLConnection.getInputStream();
                    InputStream inputStream = httpsURLConnection.getInputStream();
                    StringBuffer stringBuffer = new StringBuffer();
                    // Each byte read becomes one char; for example, byte 0x41 becomes 'A'. This
                    // reads single-byte text as it is.
                    while (true) {
                        int nextByte = inputStream.read();
                        if (nextByte == -1) {
                            break;
                        }
                        stringBuffer.append((char) nextByte);
                    }
                    String responseBody = stringBuffer.toString();
                    Log.d(MyAppDriverFormFragment.TAG, String.format("[%s][%s] %s", "save_header_logo", "RESPONSE", responseBody));
                    openInputStream.close();
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    // Parsing is skipped once the fragment has no activity. Only "success" present
                    // and true finishes the activity; any other reply leaves the screen open, with
                    // progress hidden below.
                    if (fragment.getActivity() != null) {
                        try {
                            JSONObject jSONObject = new JSONObject(responseBody);
                            if (!jSONObject.isNull("success") && jSONObject.getBoolean("success")) {
                                fragment.getActivity().setResult(Activity.RESULT_OK);
                                fragment.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new MaxSizeMessageRunnable(fragment));
                }
            } catch (MalformedURLException e) {
                fragment.hideProgress();
                e.printStackTrace();
                Log.e(MyAppDriverFormFragment.TAG, UrlBuilder.startBuilder("error: ").append(e.getMessage()).toString(), e);
            } catch (Exception e) {
                fragment.hideProgress();
                e.printStackTrace();
                Log.e(MyAppDriverFormFragment.TAG, UrlBuilder.startBuilder("Exception : ").append(e.getMessage()).toString(), e);
            } finally {
                NetworkHelper.closeQuietly(openInputStream);
                NetworkHelper.closeQuietly(dataOutputStream);
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            }
            // Reached after success, size rejection or a caught exception. So progress is hidden
            // again here in each of those cases.
            fragment.hideProgress();
        }
    }
}
