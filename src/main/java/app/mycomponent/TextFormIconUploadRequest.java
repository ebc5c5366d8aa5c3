/*
 * Volley string request that uploads a component icon as form fields. getParams runs when Volley
 * builds the body, not at construction, and it reads the owning text-form fragment's iconSource,
 * iconUri, iconId and session at that moment. The chosen image becomes a bitmap, which a helper
 * Base64-encodes with its type, and it is sent along with the user token, language, name and view
 * uid.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TextFormIconUploadRequest extends StringRequest {

    public final MyComponentTextFormFragment fragment;
    public final String viewUid;
    public final String name;

    public TextFormIconUploadRequest(
            MyComponentTextFormFragment fragment,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            String name,
            String componentUid){

        super(method, url, listener, errorListener);

        this.fragment = fragment;
        this.name = name;
        // The componentUid argument is what goes out as the view_uid field.
        this.viewUid = componentUid;
    }

    /**
     * iconSource 0 reads the picked image from iconUri and takes its type from the file.
     * iconSource 1 decodes the bundled resource iconId, scales it to the configured output size
     * and sends it as PNG. Any other source leaves the bitmap null; a failed read fails the request.
     */
    @Override
    public Map<String, String> getParams() {
        Bitmap bitmap = null;
        String type = null;

        if(fragment.iconSource == 0) {
            // The type is the text after the last dot of the URI path, so "icon.jpg" gives "jpg"
            // and a path without a dot gives an empty string.
            type = kotlin.io.FilesKt.getExtension(new File(fragment.iconUri.getPath()));
            try {
                // ImageDecoder exists only from API 28, so older devices use the MediaStore call.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.iconUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.iconUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        else if (fragment.iconSource == 1) {
            // The false flag turns off bilinear filtering while scaling to the configured size.
            bitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(fragment.getResources(), fragment.iconId),
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_y),
                    false);

            type = "png";
        }

        String encodedIcon = AppUtils.encodeBitmapToBase64(bitmap, type);

        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", encodedIcon);
        // image_type carries the same type that was used for the encoding above.
        params.put("image_type", type);

        return params;
    }
}
