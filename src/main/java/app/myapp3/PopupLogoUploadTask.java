/*
 * Uploads the image at a content URI as the popup logo through a hand-built multipart POST. Only
 * png, jpg and jpeg extensions go ahead; others post a not-supported notice through runOnUiThread.
 * The file name is the last element MiscUtils.splitPath returns for "/", with the extension added
 * when it has no dot. The body holds the image part followed by a unique_id field set to the
 * fragment's appId. Images over 2 MB post a size error instead of being sent. A JSON reply with
 * success true finishes the activity with RESULT_OK.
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

public class PopupLogoUploadTask implements Runnable {
    public final MyAppPopupFragment owner;
    public final Uri imageUri;

    public PopupLogoUploadTask(MyAppPopupFragment myAppPopupFragment, Uri uri) {
        this.owner = myAppPopupFragment;
        this.imageUri = uri;
    }

    @Override
    public void run() {
        MyAppPopupFragment myAppPopupFragment = this.owner;
        Uri uri = this.imageUri;
        Objects.requireNonNull(myAppPopupFragment);
        // contains compares exact strings, so the extension must equal one of these lowercase
        // forms.
        ArrayList arrayList = new ArrayList<String>();
        arrayList.add("png");
        arrayList.add("jpg");
        arrayList.add("jpeg");
        String uriString = uri.toString();
        String extension = AppUtils.getFileExtension(myAppPopupFragment.getContext(), uri);
        if (!arrayList.contains(extension)) {
            if (myAppPopupFragment.getActivity() != null) {
                myAppPopupFragment.getActivity().runOnUiThread(new ShowNotSupportedRunnable(myAppPopupFragment));
            }
            myAppPopupFragment.hideProgress();
        } else {
            // Example: a URI ending in /media/42 with extension png gives the name 42.png, while
            // one ending in photo.jpg keeps that name.
            String[] splitPath = MiscUtils.splitPath(uriString, "/");
            int length = splitPath.length;
            String str = splitPath[length - 1];
            if (!str.contains(".")) {
                str = StringUtils.concat(str, ".", extension);
            }
            InputStream openInputStream = null;
            HttpURLConnection httpConn = null;
            DataOutputStream dataOutputStream = null;
            try {
                openInputStream = myAppPopupFragment.getContext().getContentResolver().openInputStream(uri);
                httpConn = (HttpURLConnection) new URL(AppController.backendUrl("https://app.myappmaker.example/api/myapp/uploadPopUp")).openConnection();
                httpConn.setDoInput(true);
                httpConn.setDoOutput(true);
                httpConn.setUseCaches(false);
                httpConn.setRequestMethod("POST");
                httpConn.setRequestProperty("Connection", "Keep-Alive");
                httpConn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The ***** boundary declared here must match the --***** delimiters written into
                // the body below, or the server cannot split the parts.
                httpConn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                httpConn.setRequestProperty("image", str);
                httpConn.setRequestProperty("Accept", "application/json");
                httpConn.setRequestProperty("Authorization", String.format("Bearer %s", myAppPopupFragment.session.getBearerToken()));
                httpConn.setRequestProperty("Accept-Language", myAppPopupFragment.session.getLanguage());
                // getOutputStream starts the request. HttpURLConnection rejects request properties
                // set after it connects, so all headers must come before this call.
                dataOutputStream = new DataOutputStream(httpConn.getOutputStream());
                dataOutputStream.writeBytes("--*****\r\n");
                // This line is written as UTF-8 bytes, so non-ASCII file names are kept;
                // writeBytes keeps only the low byte of each char.
                dataOutputStream.write(("Content-Disposition: form-data; name=\"image\";filename=\"" + str + "\"\r\n").getBytes("UTF-8"));
                dataOutputStream.writeBytes("\r\n");
                // The stream is read to its end, or until just past the limit, to learn the
                // real size.
                ByteArrayOutputStream imageBytes = NetworkHelper.readUpTo(openInputStream, 2097152 );
                int available = imageBytes.size();
                // Images larger than 2 MB are rejected
                if (available <= 2097152) {
                    dataOutputStream.write(imageBytes.toByteArray());
                    dataOutputStream.writeBytes("\r\n");
                    NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "unique_id", myAppPopupFragment.appId);
                    dataOutputStream.writeBytes("--*****--\r\n");
                    httpConn.getInputStream();
                    // getInputStream finishes the request and waits for the reply. An error status
                    // such as 404 or 500 makes it throw, which lands in the generic catch below.
                    InputStream inputStream = httpConn.getInputStream();
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        int byteRead = inputStream.read();
                        if (byteRead == -1) {
                            break;
                        }
                        stringBuffer.append((char) byteRead);
                    }
                    String responseBody = stringBuffer.toString();
                    Log.d(MyAppPopupFragment.TAG, String.format("[%s][%s] %s", "update_my_app_popup_logo", "RESPONSE", responseBody));
                    openInputStream.close();
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    // If the fragment has left its activity, the reply is not acted on even though
                    // the upload went through.
                    if (myAppPopupFragment.getActivity() != null) {
                        try {
                            boolean success = false;
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // A missing or null success key counts as failure instead of throwing.
                            // On failure no message is shown, and only hideProgress follows.
                            if (!jsonObject.isNull("success") && jsonObject.getBoolean("success")) {
                                success = true;
                            }
                            if (success) {
                                myAppPopupFragment.getActivity().setResult(Activity.RESULT_OK);
                                myAppPopupFragment.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (myAppPopupFragment.getActivity() != null) {
                    myAppPopupFragment.getActivity().runOnUiThread(new PopupLogoSizeErrorRunnable(myAppPopupFragment));
                }
            } catch (MalformedURLException e) {
                myAppPopupFragment.hideProgress();
                e.printStackTrace();
                Log.e(MyAppPopupFragment.TAG, UrlBuilder.newBuilder("error: ").append(e.getMessage()).toString(), e);
            } catch (Exception e) {
                myAppPopupFragment.hideProgress();
                e.printStackTrace();
                Log.e(MyAppPopupFragment.TAG, UrlBuilder.newBuilder("Exception : ").append(e.getMessage()).toString(), e);
            } finally {
                NetworkHelper.closeQuietly(openInputStream);
                NetworkHelper.closeQuietly(dataOutputStream);
                if (httpConn != null) httpConn.disconnect();
            }
            // This is reached after caught failures as well as after success, so on an error path
            // hideProgress runs twice.
            myAppPopupFragment.hideProgress();
        }
    }
}
