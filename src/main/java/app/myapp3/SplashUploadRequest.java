/*
 * A Volley string request that uploads a splash image as form parameters. getParams sends the
 * session token and language, the name and view id, and the fragment's imageSource as
 * "splash_type". It then decodes the fragment's imageUri into a bitmap and sends it Base64-encoded
 * along with its file extension. imageSource 1 sends the bitmap at its decoded size; any other
 * value scales it to the splash logo output size.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SplashUploadRequest extends StringRequest {

    public final MyAppSplashFragment fragment;
    public final String name;
    public final String viewUid;

    /**
     * The fragment's session, imageSource and imageUri are read when getParams runs, not at
     * construction, so they must still hold the intended values when Volley sends the request.
     */
    public SplashUploadRequest(@NonNull MyAppSplashFragment fragment, int method, String url, @Nullable Response.Listener<String> listener, @Nullable Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", this.name);
        params.put("view_uid", this.viewUid);
        params.put("splash_type", String.valueOf(fragment.imageSource));
        // Example: with imageSource 1 the extension is resolved through the content URI. With any
        // other value, such as 0, it is taken from the URI's path.
        if (fragment.imageSource == 1) {
            String fileType;

            fileType = AppUtils.getFileExtension(fragment.getContext(), fragment.imageUri);

            Bitmap icon = null;
            try {
                // Below API 28 the bitmap comes from MediaStore; from API 28 on it comes from
                // ImageDecoder.
                if (Build.VERSION.SDK_INT < 28) {
                    icon = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.imageUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.imageUri);
                    icon = ImageDecoder.decodeBitmap(source);
                }

            } catch (IOException e) {
                // A decode failure fails the request rather than encoding a null bitmap below.
                e.printStackTrace();
                throw new RuntimeException(e);
            }

            String image = AppUtils.encodeBitmapToBase64(icon, fileType);
            params.put("image", image);
            params.put("image_type", fileType);
        } else {
            String fileType;

            // The extension is the text after the last dot of the path's file name, so a name
            // without a dot gives an empty extension.
            fileType = kotlin.io.FilesKt.getExtension(new File(fragment.imageUri.getPath()));

            Bitmap icon = null;
            try {
                // This branch always decodes through MediaStore, whatever the API level.
                icon = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.imageUri);

                // Scaled to the width and height from the my_app_splash_logo_output_x and
                // my_app_splash_logo_output_y resources before encoding.
                icon = AppUtils.scaleBitmap(
                        icon,
                        fragment.getResources().getInteger(R.integer.my_app_splash_logo_output_x),
                        fragment.getResources().getInteger(R.integer.my_app_splash_logo_output_y));

            } catch (IOException e) {
                e.printStackTrace();
                // As in the first branch, a failed decode is rethrown instead of encoding a null
                // bitmap.
                throw new RuntimeException(e);
            }

            String image = AppUtils.encodeBitmapToBase64(icon, fileType);
            params.put("image", image);
            params.put("image_type", fileType);
        }
        return params;
    }
}
