/*
 * Uploads a picked image as a multipart POST over HttpURLConnection, with blocking reads and
 * writes on whatever thread runs it; toasts go through runOnUiThread. Files other than png, jpg or
 * jpeg are rejected first. The body carries the image part, then a view_uid part from
 * fragment.userViewId, then the closing boundary. An image over 2097152 bytes is not sent, and a
 * size toast is shown instead. A reply with success true finishes the activity with RESULT_OK, and
 * fragment.dismissProgress is called on each normal or caught-exception path.
 */
package app.driver;

import android.app.Activity;
import android.net.Uri;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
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

public class PhotoUploadTask implements Runnable {
    public final DriverFormFragment fragment;

    public final Uri uri;

    public PhotoUploadTask(DriverFormFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        // contains uses String.equals, so the match is case-sensitive unless getFileExtension
        // returns lower case.
        final ArrayList<String> supportedExtensions = new ArrayList<>();
        supportedExtensions.add("png");
        supportedExtensions.add("jpg");
        supportedExtensions.add("jpeg");

        final String url = uri.toString();

        final String extension = AppUtils.getFileExtension(fragment.getContext(), uri);
        if (!supportedExtensions.contains(extension)) {
            // getActivity is null once the fragment is detached, and the toast is skipped then.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new AttachNotSupportedRunnable(fragment));
            }
            fragment.dismissProgress();
        } else {
            final String[] splitUrl = MiscUtils.splitPath(url, "/");
            // The last piece after splitting the URI string on "/" is the filename sent to the
            // server.
            String filename = splitUrl[splitUrl.length-1];

            // A name without a dot gets the extension added, so the server still sees a file type.
            if (!filename.contains(".")) {
                filename = StringUtils.join(filename, ".", extension);
            }

            InputStream inputStream = null;
            HttpURLConnection connection = null;
            try {
                // Opened inside the try so the finally block can close it after any later failure.
                inputStream = fragment.getContext().getContentResolver().openInputStream(uri);

                connection = (HttpURLConnection) new URL(AppController.backendUrl("https://backend.example/api/users/uploadPhoto")).openConnection();
                connection.setDoInput(true);
                // setDoOutput must be true before getOutputStream can be used to write the body.
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary "*****" set here must match every "--*****" delimiter and the
                // closing "--*****--" written below.
                connection.setRequestProperty("Content-Type","multipart/form-data;boundary=*****");
                // The filename also goes out as a request header named image.
                connection.setRequestProperty("image", filename);

                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
                connection.setRequestProperty("Accept-Language", fragment.session.getLanguage());

                // Every request property must be set before this call, since getOutputStream
                // connects.
                final DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                // Part header, then an empty line that ends the part's headers; the image bytes
                // follow directly.
                outputStream.writeBytes("--*****\r\n");
                outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + filename + "\"\r\n");
                outputStream.writeBytes("\r\n");

                // The bytes actually read from the stream are taken as the image size for the limit.
                // 2097152 is 2 × 1024 × 1024 bytes.
                final ByteArrayOutputStream imageBytes = NetworkHelper.readUpTo(inputStream, 2097152 );
                int bytesAvailable = imageBytes.size();

                // Only images of at most 2 MB are uploaded
                if (bytesAvailable <= 2097152) {
                    // Copies all bytes read from the stream.
                    imageBytes.writeTo(outputStream);

                    // The CRLF ends the image data before the next delimiter.
                    outputStream.writeBytes("\r\n");

                    // Adds a second part named view_uid holding fragment.userViewId, using the
                    // same CRLF and boundary.
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "view_uid", fragment.userViewId);

                    // The closing delimiter ends the multipart body, so nothing may be written
                    // after it.
                    outputStream.writeBytes("--*****--\r\n");

                    // getInputStream sends the request and waits for the reply; an HTTP error
                    // status throws here and lands in the catch below.
                    final InputStream inStream = connection.getInputStream();
                    int inputInt;
                    StringBuffer temp = new StringBuffer();
                    while ((inputInt = inStream.read()) != -1) {
                        temp.append((char) inputInt);
                    }
                    final String response = temp.toString();
                    String.format("[%s][%s] %s", "driver_update_photo", "RESPONSE", response);

                    inputStream.close();

                    outputStream.flush();
                    outputStream.close();

                    if (fragment.getActivity() != null) {
                        try {
                            String.format("[%s][%s] %s", "driver_update_photo", "RESPONSE", response);

                            final JSONObject result = new JSONObject(response);
                            // isNull guards a missing or null success, which getBoolean would
                            // throw on; a false success leaves the activity open.
                            if (!result.isNull("success") && result.getBoolean("success")) {
                                fragment.getActivity().setResult(Activity.RESULT_OK);
                                fragment.getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The over-limit path sends no image, and the connection is dropped before any
                    // reply is read.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new MaxSizeErrorRunnable(fragment));
                    }
                    outputStream.close();
                    connection.disconnect();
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
                // Runs on every path, so the content stream and connection are released even after
                // an exception.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            fragment.dismissProgress();
        }
    }
}
