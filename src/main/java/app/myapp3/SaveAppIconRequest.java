/*
 * Uploads an app icon as a form POST. Volley calls getParams when it builds the request body, so
 * the icon is read at send time. iconState 0 decodes a local image URI, and iconState 1 downloads
 * an image from the backend; each is scaled to an output size from integer resources. The bitmap
 * is then Base64-encoded and posted with the session token, language, app name, view uid and image
 * type.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import app.util2.NetworkHelper;

public class SaveAppIconRequest extends StringRequest {
    public final MyAppCreateFragment fragment;
    public final String viewUid;
    public final String appName;

    public SaveAppIconRequest(MyAppCreateFragment f, int method, String url,
                          Response.Listener<String> responseListener, Response.ErrorListener errorListener,
                          String appName, String viewUid) {
        super(method, url, responseListener, errorListener);
        fragment = f;
        this.appName = appName;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        String extension = null;
        Bitmap finalResult = null;
        if (fragment.iconState == 0) {
            // Kotlin's File.extension is the text after the last dot of the file name, so a path
            // ending in icon.jpg gives "jpg", and a name without a dot gives an empty string.
            extension = kotlin.io.FilesKt.getExtension(new File(fragment.iconUri.getPath()));
            try {
                // ImageDecoder exists only from API 28, so older devices fall back to
                // MediaStore.Images.Media.getBitmap.
                if (Build.VERSION.SDK_INT < 28) {
                    finalResult = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(),
                            fragment.iconUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(),
                            fragment.iconUri);
                    finalResult = ImageDecoder.decodeBitmap(source);
                }

                // Local icons are scaled to the my_app_icon output size and downloaded ones to the
                // my_component_icon size. An IOException fails the request, so no parameters are
                // built without a bitmap.
                finalResult = AppUtils.scaleBitmap(finalResult,
                        fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
                        fragment.getResources().getInteger(R.integer.my_app_icon_output_y));
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw new IllegalStateException("Icon could not be read", ioe);
            }
        } else if (fragment.iconState == 1) {
            URL url = null;
            // Downloaded icons are always posted with the png type, whatever format the server
            // returns.
            extension = "png";
            try {
                url = new URL(com.welvevex.buataplikasiandroid.helper.AppController.backendUrl(fragment.iconUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                connection = (HttpURLConnection) (URLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                finalResult = BitmapFactory.decodeStream(input);
                // Filtering is off, so scaling picks the nearest pixels instead of blending them.
                finalResult = Bitmap.createScaledBitmap(finalResult,
                        fragment.getResources().getInteger(R.integer.my_component_icon_output_x),
                        fragment.getResources().getInteger(R.integer.my_component_icon_output_y),
                        false);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                // The stream and the connection are released in finally, whether decoding succeeds
                // or throws.
                NetworkHelper.closeQuietly(input);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // encode image to base64 for HTTP POST
        String encodedImage = AppUtils.encodeBitmapToBase64(finalResult, extension);

        // Posting parameters to add icon url
        Map<String, String> params = new HashMap<>();
        // The token and language are read from the fragment's session at send time.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", appName);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        // image_type repeats the extension passed to the encoder, so the server gets the same
        // format name as the Base64 data.
        params.put("image_type", extension);

        return params;
    }
}
