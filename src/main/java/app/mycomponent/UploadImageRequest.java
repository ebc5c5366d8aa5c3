/*
 * Volley request that uploads the list form's chosen background image as base64 text in the form
 * body. When Volley asks for parameters, the image at selectedBackgroundUri is decoded and then
 * encoded by AppUtils with a type taken from the file extension. It is sent with the token,
 * language, name and view uid.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadImageRequest extends StringRequest {
    
    public final MyComponentListFormFragment owner;
    public final String name;

    public final String viewUid;
          
    public UploadImageRequest(MyComponentListFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.viewUid = viewUid;
    }

    
    @Override
    public Map<String, String> getParams() {
        // The type is the text after the last dot of the URI path, so a path ending cover.png
        // gives png. It is computed even when decoding is skipped.
        String imageType = kotlin.io.FilesKt.getExtension(new File(this.owner.selectedBackgroundUri.getPath()));
        Bitmap bitmap = null;
        try {
            if (this.owner.getActivity() != null) {
                // ImageDecoder is only available from API 28, so older releases use MediaStore.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(this.owner.getActivity().getContentResolver(), this.owner.selectedBackgroundUri);
                } else {
                    bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.owner.getActivity().getContentResolver(), this.owner.selectedBackgroundUri));
                }
            }
        } catch (IOException e) {
            // A decoding failure is rethrown as an IllegalStateException with the cause attached,
            // so no body is built.
            throw new IllegalStateException("Background image could not be decoded", e);
        }
        // bitmap is still null here when the fragment is detached, and that null
        // goes to the encoder.
        String imageData = AppUtils.encodeBitmapToBase64(bitmap, imageType);
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("name", this.name);
        params.put("view_uid", this.viewUid);
        params.put("image", imageData);
        params.put("image_type", imageType);
        return params;
    }
}
