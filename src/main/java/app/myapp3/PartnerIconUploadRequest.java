/*
 * Uploads a partner icon image. The fragment's image URI is decoded, scaled and base64-encoded
 * only when the request builds its params. The encoded image, its type, the given name and view
 * uid, and the session token and language are all sent as form fields.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

/**
 * The image is decoded and encoded only when Volley asks for params. It is scaled to the icon
 * output size from resources and sent as base64 with its type, name and view_uid.
 */
public class PartnerIconUploadRequest extends StringRequest {
    /**
     * This is read only when getParams runs, so imageUri, session and the activity must still be
     * valid then.
     */
    public final MyAppPartnerFormFragment fragment;
    public final String name;
    public final String viewUid;

    public PartnerIconUploadRequest(MyAppPartnerFormFragment myAppPartnerFormFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, responseListener, errorListener);

        this.fragment = myAppPartnerFormFragment;
        this.name = name;
        this.viewUid = viewUid;

    }

    @Override
    public Map<String, String> getParams() {
        Bitmap bitmap = null;
        // The type is the extension of the URI path, so ".../icon.png" gives "png". It is used for
        // both the encoding and image_type.
        String imageType = kotlin.io.FilesKt.getExtension(new File(this.fragment.imageUri.getPath()));
        Bitmap scaleBitmap;
        try {
            // ImageDecoder exists from API 28. Older devices use
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT < 28) {
                scaleBitmap = MediaStore.Images.Media.getBitmap(this.fragment.getActivity().getContentResolver(), this.fragment.imageUri);
            } else {
                scaleBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.fragment.getActivity().getContentResolver(), this.fragment.imageUri));
            }
            // The target size comes from integer resources, not from the source image.
            bitmap = AppUtils.scaleBitmap(scaleBitmap, this.fragment.getResources().getInteger(R.integer.my_app_icon_output_x), this.fragment.getResources().getInteger(R.integer.my_app_icon_output_y));
        } catch (IOException e) {
            // getParams cannot throw IOException, so a read failure is rethrown unchecked.
            throw new IllegalStateException("Partner image could not be read", e);
        }
        String encodeBitmapToBase64 = AppUtils.encodeBitmapToBase64(bitmap, imageType);
        HashMap hashMap = new HashMap();
        // The token is sent as a form field here, not as a header.
        hashMap.put("token", this.fragment.session.getUserToken());
        hashMap.put("hl", this.fragment.session.getLanguage());
        hashMap.put("name", this.name);
        hashMap.put("view_uid", this.viewUid);
        hashMap.put("image", encodeBitmapToBase64);
        hashMap.put("image_type", imageType);
        return hashMap;
    }
}
