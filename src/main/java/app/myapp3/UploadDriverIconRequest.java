/*
 * Uploads a driver icon. When Volley asks for the body, getParams decodes the image at the
 * fragment's iconUri, scales it to the output size from integer resources, and encodes it as
 * Base64. It sends the image with the user token, language, name and view id. The extension of the
 * URI path is passed to the encoder and is also sent as image_type.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class UploadDriverIconRequest extends StringRequest {

    public final String name;
    public final String viewUid;
    public final MyAppDriverFormFragment fragment;

    public UploadDriverIconRequest(MyAppDriverFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // iconUri must be set before the request is sent. Its path is used only to find the
        // extension; the image itself is read through the content resolver.
        File iconFile = new File(fragment.iconUri.getPath());

        String imageType = kotlin.io.FilesKt.getExtension(iconFile);

        Bitmap bitmap = null;
        try {
            // Below API 28 the image is read with MediaStore getBitmap. From API 28 on,
            // ImageDecoder is used, since it exists only from that level.
            if (Build.VERSION.SDK_INT < 28) {
                bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.iconUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.iconUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
            if (bitmap == null) {
                throw new IOException("Icon could not be decoded");
            }
            // The output width and height come from the my_app_icon_output_x and
            // my_app_icon_output_y integer resources.
            bitmap = AppUtils.scaleBitmap(bitmap, fragment.getResources().getInteger(R.integer.my_app_icon_output_x), fragment.getResources().getInteger(R.integer.my_app_icon_output_y));
        } catch (IOException e) {
            // An IOException is printed and the request fails, so no parameters are built
            // without a bitmap.
            e.printStackTrace();
            throw new IllegalStateException("Icon could not be read", e);
        }

        // The same extension sent as image_type is passed to encodeBitmapToBase64.
        String imageString = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", imageString);
        params.put("image_type", imageType);

        return params;
    }
}
