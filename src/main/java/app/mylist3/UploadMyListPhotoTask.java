/*
 * Background task that uploads one image for a place form as a multipart POST and reports back to
 * the owning fragment. Only png, jpg or jpeg, judged by the resolved extension, go further. A file
 * name comes from the URI's last segment, and the image, title, view_uid and position are streamed
 * with the session manager's bearer token. A JSON reply with success true clears
 * listModel.boolFlags at this position. Unsupported-type and oversize notices are posted to the UI
 * thread, and each handled outcome reaches finishIfDone.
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class UploadMyListPhotoTask implements Runnable {
    public final MyListPlaceFormFragment fragment;
    public final Uri imageUri;
    public final int position;
    public final String title;
    public final String viewUid;

    /**
     * position is the image slot; it is sent as a form field and indexes listModel.boolFlags, so
     * it must be a valid index there.
     */
    public UploadMyListPhotoTask(MyListPlaceFormFragment owner, Uri uri, String title, String viewUid, int position) {
        this.fragment = owner;
        this.imageUri = uri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        MyListPlaceFormFragment owner = this.fragment;
        Uri uri = this.imageUri;
        String title = this.title;
        String viewUid = this.viewUid;
        int position = this.position;
        // A missing owner throws NullPointerException here, before any work.
        Objects.requireNonNull(owner);
        // Matching uses equals, so upper-case extensions such as "JPEG" are not accepted.
        ArrayList arrayList = new ArrayList();
        arrayList.add("png");
        arrayList.add("jpg");
        arrayList.add("jpeg");
        String uriString = uri.toString();
        String fileExtension = AppUtils.getFileExtension(owner.getContext(), uri);
        // On a rejected type, the notice is posted while attached and the task stops before
        // anything is opened.
        if (!arrayList.contains(fileExtension)) {
            if (owner.getActivity() != null) {
                owner.getActivity().runOnUiThread(new PhotoNotSupportedRunnable(owner));
            }
            owner.finishIfDone();
            return;
        }
        String[] splitPath = MiscUtils.splitPath(uriString, "/");
        String fileName = splitPath[splitPath.length - 1];
        if (!fileName.contains(".")) {
            fileName = StringUtils.appendExtension(fileName, ".", fileExtension);
        }
        InputStream openInputStream = null;
        HttpURLConnection httpURLConnection = null;
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        try {
            openInputStream = owner.getContext().getContentResolver().openInputStream(uri);
            // The address goes through backendUrl. The connection is a POST with caching off that
            // writes a body and reads a reply.
            httpURLConnection = (HttpURLConnection) new URL(AppController.backendUrl("https://backend.example/api/mylist/upload")).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The delimiter lines written below must use the boundary named here, or the server
            // cannot split the parts.
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            httpURLConnection.setRequestProperty("image", fileName);
            httpURLConnection.setRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("Authorization", String.format("Bearer %s", new Object[]{owner.sessionManager.getBearerToken()}));
            httpURLConnection.setRequestProperty("Accept-Language", owner.sessionManager.getLanguage());
            dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            // Part header for the image: opening delimiter, disposition with the file name, and
            // the blank line before content.
            dataOutputStream.writeBytes("--*****\r\n");
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + fileName + "\"\r\n");
            dataOutputStream.writeBytes("\r\n");
            // The stream is read to its end, or until just past the limit, and its size is checked below.
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(openInputStream, 2097152);
            // 2097152 bytes equals 2 × 1024 × 1024. A stream that runs past it gives a larger size
            // here and selects the size-error branch.
            int available = fileBytes.size();
            // only files up to 2 MB are uploaded
            if (available <= 2097152) {
                fileBytes.writeTo(dataOutputStream);
                dataOutputStream.writeBytes("\r\n");
                // Text parts for title, view_uid and position come after the image, and the
                // closing delimiter ends the body.
                NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "title", title);
                NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "view_uid", viewUid);
                NetworkHelper.writeMultipartPart(dataOutputStream, "\r\n", "--*****\r\n", "position", String.valueOf(position));
                dataOutputStream.writeBytes("--*****--\r\n");
                // Getting the input stream sends the request and waits. The reply is read one byte
                // at a time, each becoming one char.
                inputStream = httpURLConnection.getInputStream();
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    int nextByte = inputStream.read();
                    if (nextByte == -1) {
                        break;
                    }
                    stringBuffer.append((char) nextByte);
                }
                String responseText = stringBuffer.toString();
                String.format("[%s][%s] %s", new Object[]{"save_my_list_image", "RESPONSE", responseText});
                openInputStream.close();
                dataOutputStream.flush();
                dataOutputStream.close();
                // Reply handling is skipped when the fragment has no activity.
                if (owner.getActivity() != null) {
                    try {
                        String.format("[%s][%s] %s", new Object[]{"save_my_list_image", "RESPONSE", responseText});
                        JSONObject jSONObject = new JSONObject(responseText);
                        // Only a present, non-null, true success clears the slot's flag and calls
                        // finishIfDone early.
                        if (!jSONObject.isNull("success") ? jSONObject.getBoolean("success") : false) {
                            owner.listModel.boolFlags[position] = false;
                            owner.finishIfDone();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (owner.getActivity() != null) {
                owner.getActivity().runOnUiThread(new DocumentMaxSizeRunnable(owner));
            }
        } catch (MalformedURLException e) {
            owner.finishIfDone();
            e.printStackTrace();
            e.getMessage();
        } catch (Exception e) {
            owner.finishIfDone();
            e.printStackTrace();
            e.getMessage();
        } finally {
            NetworkHelper.closeQuietly(inputStream);
            NetworkHelper.closeQuietly(dataOutputStream);
            NetworkHelper.closeQuietly(openInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Runs after every handled outcome, so finishIfDone may be called twice for one upload and
        // must handle repeat calls.
        owner.finishIfDone();
    }
}
