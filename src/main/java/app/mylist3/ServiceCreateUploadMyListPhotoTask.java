package app.mylist3;

import android.net.Uri;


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
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Uploads one image for slot position as multipart/form-data, along with its title and view_uid.
 * It does blocking network I/O, so Android forbids running it on the main thread.
 */
public class ServiceCreateUploadMyListPhotoTask implements Runnable {
    public final MyListServiceCreateFragment fragment;
    public final Uri imageUri;
    public final int position;
    public final String title;
    public final String viewUid;

    public ServiceCreateUploadMyListPhotoTask(MyListServiceCreateFragment fragment2, Uri uri, String str, String str2, int i) {
        this.fragment = fragment2;
        this.imageUri = uri;
        this.title = str;
        this.viewUid = str2;
        this.position = i;
    }

    @Override
    public void run() {
        MyListServiceCreateFragment fragment2 = this.fragment;
        Uri uri = this.imageUri;
        String str = this.title;
        String str2 = this.viewUid;
        int i = this.position;
        Objects.requireNonNull(fragment2);
        // Only these three extensions are accepted. List.contains matches exactly, so case and
        // spelling must match.
        ArrayList arrayList = new ArrayList();
        arrayList.add("png");
        arrayList.add("jpg");
        arrayList.add("jpeg");
        String uri2 = uri.toString();
        String fileExtension = AppUtils.getFileExtension(fragment2.getContext(), uri);
        // Unsupported type: a message is posted to the UI thread if still attached, then
        // dismissProgressAndFinish is called and nothing is sent.
        if (!arrayList.contains(fileExtension)) {
            if (fragment2.getActivity() != null) {
                fragment2.getActivity().runOnUiThread(new FileNotSupportedRunnable(fragment2));
            }
            fragment2.dismissProgressAndFinish();
            return;
        }
        // The file name is the last "/" segment of the URI. If it has no dot, the detected
        // extension is appended.
        String[] splitPath = MiscUtils.splitPath(uri2, "/");
        String str3 = splitPath[splitPath.length - 1];
        if (!str3.contains(".")) {
            str3 = StringUtils.appendExtension(str3, ".", fileExtension);
        }
        InputStream openInputStream = null;
        HttpURLConnection httpURLConnection = null;
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        try {
            openInputStream = fragment2.getContext().getContentResolver().openInputStream(uri);
            httpURLConnection = (HttpURLConnection) new URL(AppController.backendUrl("https://backend.example/api/mylist/upload")).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary "*****" must match every "--*****" delimiter and the closing
            // "--*****--" written below.
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            httpURLConnection.setRequestProperty("image", str3);
            httpURLConnection.setRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("Authorization", String.format("Bearer %s", new Object[]{fragment2.session.getBearerToken()}));
            httpURLConnection.setRequestProperty("Accept-Language", fragment2.session.getLanguage());
            dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.writeBytes("--*****\r\n");
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + str3 + "\"\r\n");
            dataOutputStream.writeBytes("\r\n");
            // The stream is read to its end, or until just past the limit, and its size is checked below.
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(openInputStream, 2097152);
            int available = fileBytes.size();
            // only files up to 2 MB are uploaded
            if (available <= 2097152) {
                fileBytes.writeTo(dataOutputStream);
                // The CRLF ends the file part. The text parts follow in the order title, view_uid,
                // position.
                dataOutputStream.writeBytes("\r\n");
                NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "title", str);
                NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "view_uid", str2);
                NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "position", String.valueOf(i));
                // The closing boundary must be written before getInputStream(), which reads the
                // server's reply.
                dataOutputStream.writeBytes("--*****--\r\n");
                inputStream = httpURLConnection.getInputStream();
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    int read2 = inputStream.read();
                    if (read2 == -1) {
                        break;
                    }
                    stringBuffer.append((char) read2);
                }
                String stringBuffer2 = stringBuffer.toString();
                String.format("[%s][%s] %s", new Object[]{"save_my_list_image", "RESPONSE", stringBuffer2});
                openInputStream.close();
                dataOutputStream.flush();
                dataOutputStream.close();
                if (fragment2.getActivity() != null) {
                    try {
                        String.format("[%s][%s] %s", new Object[]{"save_my_list_image", "RESPONSE", stringBuffer2});
                        JSONObject jSONObject = new JSONObject(stringBuffer2);
                        // Success counts only when "success" is present and true. Only then is
                        // this slot's flag in list cleared. A missing or false value leaves the
                        // flag set.
                        if (!jSONObject.isNull("success") ? jSONObject.getBoolean("success") : false) {
                            fragment2.list.boolFlags[i] = false;
                            fragment2.dismissProgressAndFinish();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (fragment2.getActivity() != null) {
                // Over the limit, the file bytes are not written and the max-size message is
                // posted to the UI thread.
                fragment2.getActivity().runOnUiThread(new FileMaxSizeRunnable(fragment2));
            }
        } catch (MalformedURLException e3) {
            fragment2.dismissProgressAndFinish();
            e3.printStackTrace();
            e3.getMessage();
        } catch (Exception e4) {
            fragment2.dismissProgressAndFinish();
            e4.printStackTrace();
            e4.getMessage();
        } finally {
            NetworkHelper.closeQuietly(inputStream);
            NetworkHelper.closeQuietly(dataOutputStream);
            NetworkHelper.closeQuietly(openInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        fragment2.dismissProgressAndFinish();
    }
}
