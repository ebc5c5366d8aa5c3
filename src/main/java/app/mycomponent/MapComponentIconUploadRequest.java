/*
 * Builds the POST body that uploads a map component's icon. getParams turns the fragment's
 * iconSource choice into a bitmap, either decoded from iconUri or taken from the resource id in
 * iconType and scaled. It then Base64-encodes the bitmap and sends it with the session's user
 * token, language, name and view uid. The fragment's fields are read when Volley asks for the
 * body, not when the request is created.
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

public class MapComponentIconUploadRequest extends StringRequest {
    public final MapComponentFormFragment fragment;
    public final String name;
    public final String viewUid;

    public MapComponentIconUploadRequest(MapComponentFormFragment mapComponentFormFragment, int method, String url,
                                   Response.Listener responseListener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, responseListener, errorListener);
        this.fragment = mapComponentFormFragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        String imageType = null;
        Bitmap iconData = null;

        // 0: image picked from a uri, 1: bundled icon resource
        if (fragment.iconSource == 0) {
            // The value is also sent as image_type, so it has to describe the bitmap encoded
            // below: the encoder writes png only for "png" and jpeg for anything else.
            imageType = "png".equals(kotlin.io.FilesKt.getExtension(new File(fragment.iconUri.getPath()))) ? "png" : "jpg";
            try {
                // ImageDecoder exists only from API 28, so older devices decode through
                // MediaStore. The extension check above is case-sensitive, so a path ending in
                // ".PNG" is sent as "jpg".
                if (Build.VERSION.SDK_INT < 28) {
                    iconData = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.iconUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.iconUri);
                    iconData = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException e) {
                // If decoding fails, the request fails instead of sending an empty image.
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        } else if (fragment.iconSource == 1) {
            // Here iconType holds a drawable resource id. The decoded image is scaled, unfiltered,
            // to the my_component_icon_output width and height and is always labelled png.
            iconData = BitmapFactory.decodeResource(fragment.getResources(), fragment.iconType);
            iconData = Bitmap.createScaledBitmap(iconData, fragment.getResources().getInteger(R.integer.my_component_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_y), false);
            imageType = "png";
        }

        // With an iconSource other than 0 or 1, iconData and imageType are still null at this
        // call.
        String encodedIcon = AppUtils.encodeBitmapToBase64(iconData, imageType);

        Map<String, String> params = new HashMap<>();
        // The user token travels in the form body, because this request adds no Authorization
        // header of its own.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", encodedIcon);
        params.put("image_type", imageType);

        return params;
    }
}
