/*
 * A Volley string request that uploads the CTA menu icon as form parameters. When Volley asks for
 * the body, getParams builds a bitmap from the owner's chosen source and Base64-encodes it with
 * its type. It then adds the session token, language, name and view uid. The owner's iconSource
 * picks the source: 0 decodes the picked URI, 1 decodes a drawable resource.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CtaMenuIconUploadRequest extends StringRequest {

    public final MyComponentCtaMenuFormFragment owner;
    public final String name;
    public final String viewUid;

    public CtaMenuIconUploadRequest(MyComponentCtaMenuFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner   = owner;
        this.name    = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // Both stay null when iconSource is neither 0 nor 1, and are handed to the encoder and the
        // map as they are.
        String imageType = null;
        Bitmap bitmap = null;
        if (owner.iconSource == 0) {
            // The type is the URI path's extension; for example, a path ending in photo.jpg gives
            // jpg.
            imageType = kotlin.io.FilesKt.getExtension(new File(owner.iconUri.getPath()));
            try {
                // ImageDecoder exists only from API 28 (P), so older devices use the MediaStore
                // decoder.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.iconUri);
                }
                else {
                    ImageDecoder.Source source = ImageDecoder.createSource(owner.getActivity().getContentResolver(), owner.iconUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException e) {
                // A failed decode aborts the request, which is then reported to the error
                // listener.
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }
        else if (owner.iconSource == 1) {
            int output_x = owner.getResources().getInteger(R.integer.my_component_icon_output_x);
            int output_y = owner.getResources().getInteger(R.integer.my_component_icon_output_y);
            // selectedBackgroundIndex is used as a drawable resource id. The decoded image is
            // resized to the icon output size without filtering.
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.getResources(), owner.selectedBackgroundIndex), output_x, output_y, false);
            imageType = "png";
        }
        String encodedString = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", encodedString);
        params.put("image_type", imageType);
        return params;
    }
}
