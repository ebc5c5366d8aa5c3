/*
 * Uploads one product image on a worker thread. It checks the file extension, streams the image as
 * a multipart POST with title, view_uid and position parts plus bearer and language headers, and
 * clears the fragment's boolFlags entry for that position when the JSON response reports success.
 * Unsupported types and oversized files are reported by posting toast runnables to the UI thread.
 * Every path calls the fragment's finishIfReady at least once. Because the I/O is blocking, it
 * must not run on the main thread.
 */
package app.mylist3;

import android.content.ContentResolver;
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
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ProductCreateImageUploadTask implements Runnable {
    public final MyListProductFragment fragment;
    public final Uri uri;
    public final String title;
    public final String viewUid;
    public final int position;

    public ProductCreateImageUploadTask(MyListProductFragment fragment, Uri uri, String title, String viewUid, int position) {
        this.fragment = fragment;
        this.uri = uri;
        this.title = title;
        this.viewUid = viewUid;
        this.position = position;
    }

    @Override
    public void run() {
        MyListProductFragment myListProductFragment = fragment;
        Uri uri = this.uri;
        String title = this.title;
        String viewUid = this.viewUid;
        int position = this.position;

        // Only png, jpg and jpeg pass; List.contains compares with equals, so an extension
        // reported as "JPG" is rejected.
        ArrayList<String> allowedTypes = new ArrayList<>();
        allowedTypes.add("png");
        allowedTypes.add("jpg");
        allowedTypes.add("jpeg");

        String filePath = uri.toString();
        String extName = AppUtils.getFileExtension(myListProductFragment.getContext(), uri);

        // A rejected file still calls finishIfReady before returning, after posting the toast to
        // the UI thread when the fragment is attached.
        if(!allowedTypes.contains(extName)) {
            if (myListProductFragment.getActivity() != null) {
                myListProductFragment.getActivity().runOnUiThread(new ProductCreateAttachUnsupportedToastRunnable(myListProductFragment));
            }
            myListProductFragment.finishIfReady();
            return;
        }

        String[] paths = MiscUtils.splitPath(filePath, "/");
        String fileName = paths[paths.length-1];

        // A name without a dot gets the detected extension appended, so "42" with jpg becomes
        // "42.jpg", while "photo.png" is left as is.
        if(!fileName.contains(".")) {
            fileName = fileName+"."+extName;
        }

        InputStream inputStream = null;
        HttpURLConnection connection = null;
        DataOutputStream request = null;
        InputStream response = null;
        try {
            // getContext() is called on this worker thread; if the fragment has detached it
            // returns null, and the resulting exception lands in the generic catch.
            ContentResolver resolver = myListProductFragment.getContext().getContentResolver();
            inputStream = resolver.openInputStream(uri);

            URL url = new URL(AppController.backendUrl("https://app.appbuilder.example/api/mylist/upload"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The ***** boundary declared here must match every --***** delimiter written to the
            // body below.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            connection.setRequestProperty("image", fileName);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", String.format("Bearer %s", myListProductFragment.session.getBearerToken()));
            connection.setRequestProperty("Accept-Language", myListProductFragment.session.getLanguage());

            request = new DataOutputStream(connection.getOutputStream());

            // Body layout: the opening delimiter, the image part headers and a blank line, the raw
            // image bytes, a CRLF, then the title, view_uid and position parts and the closing
            // --*****-- marker.
            request.writeBytes("--*****\r\n");
            request.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" +
                    fileName + "\"\r\n");
            request.writeBytes("\r\n");

            // 2 * 1024 * 1024 = 2,097,152 bytes, checked against the bytes read from the stream.
            int maxBufferSize = 2 * 1024 * 1024;
            ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, maxBufferSize);
            int bytesAvailable = fileBytes.size();

            // images above the size limit are rejected
            if (bytesAvailable <= maxBufferSize) {
                fileBytes.writeTo(request);

                request.writeBytes("\r\n");
                NetworkHelper.writeMultipartPart(request, "\r\n", "--*****\r\n", "title", title);
                NetworkHelper.writeMultipartPart(request, "\r\n", "--*****\r\n", "view_uid", viewUid);
                NetworkHelper.writeMultipartPart(request, "\r\n", "--*****\r\n", "position", String.valueOf(position));

                request.writeBytes("--*****--\r\n");

                // Reading the response sends the request; an HTTP error status makes
                // getInputStream throw, which the generic catch handles.
                response = connection.getInputStream();
                StringBuffer b = new StringBuffer();

                int ch;

                while ((ch = response.read()) != -1) {
                    b.append((char) ch);
                }

                String responseMessages = b.toString();
                String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", responseMessages);

                // The streams are closed here on the normal path; the finally block closes them
                // again, which also covers the error paths.
                inputStream.close();
                request.flush();
                request.close();

                if (myListProductFragment.getActivity() != null) {
                    try {

                        String responses = b.toString();
                        String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", responses);
                        String serverRespose = b.toString();
                        JSONObject responseJson = new JSONObject(serverRespose);
                        // Success needs a success key that is present, non-null and true; a
                        // missing key, null or false leaves boolFlags[position] set.
                        boolean success = (!responseJson.isNull("success") && responseJson.getBoolean("success"));

                        if (success) {
                            myListProductFragment.myList.boolFlags[position] = false;
                            myListProductFragment.finishIfReady();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (myListProductFragment.getActivity() != null) {
                // An oversized image only gets a toast; its flag is left unchanged, and
                // finishIfReady still runs at the end.
                myListProductFragment.getActivity().runOnUiThread(new PhotoMaxSizeRunnable(myListProductFragment));
            }
        } catch (MalformedURLException e) {
            // After either catch, execution continues past the finally block, so finishIfReady is
            // called a second time.
            myListProductFragment.finishIfReady();
            e.printStackTrace();
            e.getMessage();
        } catch (Exception e) {
            myListProductFragment.finishIfReady();
            e.printStackTrace();
            e.getMessage();
        } finally {
            NetworkHelper.closeQuietly(response);
            NetworkHelper.closeQuietly(request);
            NetworkHelper.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        myListProductFragment.finishIfReady();
    }
}
