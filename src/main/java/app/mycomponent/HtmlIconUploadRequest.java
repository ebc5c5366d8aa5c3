/*
 * Volley string request that uploads the icon for the HTML component form. Its body is built
 * lazily in getParams: the icon chosen on the owner fragment is decoded to a bitmap and
 * Base64-encoded with its type. It is then sent with the session token, language, component name
 * and view uid, so the owner's icon state must be set before Volley asks for the body.
 */
package app.mycomponent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HtmlIconUploadRequest extends StringRequest {
    public final MyComponentHtmlFragment owner;

    public final String componentName;
    public final String viewUid;

    public HtmlIconUploadRequest(MyComponentHtmlFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String componentName, String viewUid) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.componentName = componentName;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        Bitmap iconBitmap = null;
        String iconType = null;

        // Source 0 decodes owner.imageUri through the content resolver; source 1 decodes the
        // drawable resource owner.uploadedIconId.
        if (owner.iconSource == 0) {
            // Type is the extension of the URI path, for example a path ending in icon.png gives
            // png.
            iconType = kotlin.io.FilesKt.getExtension(new File(owner.imageUri.getPath()));
            try {
                // ImageDecoder is available only from API 28; below that the MediaStore helper is
                // used.
                if (Build.VERSION.SDK_INT < 28) {
                    iconBitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.imageUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(owner.getActivity().getContentResolver(), owner.imageUri);
                    iconBitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown unchecked because getParams cannot declare IOException.
                throw new RuntimeException(e);
            }
        } else if (owner.iconSource == 1) {
            // Scaled to the configured icon output size without filtering and always sent as png.
            iconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.getResources(), owner.uploadedIconId), owner.getResources().getInteger(R.integer.my_component_icon_output_x), owner.getResources().getInteger(R.integer.my_component_icon_output_y), false);

            iconType = "png";
        }

        String encodedImage = AppUtils.encodeBitmapToBase64(iconBitmap, iconType);

        Map<String, String> params = new HashMap<>();

        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());

        params.put("name", componentName);
        params.put("view_uid", viewUid);

        params.put("image", encodedImage);
        params.put("image_type", iconType);

        return params;
    }
}
