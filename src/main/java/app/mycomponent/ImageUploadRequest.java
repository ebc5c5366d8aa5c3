/*
 * A Volley string request that uploads the form's background image as form fields. When Volley
 * builds the body, getParams decodes the owner's backgroundUri into a bitmap and Base64-encodes
 * it. It pairs the result with the session token, language, name, view uid and the file extension
 * as image type.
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

public class ImageUploadRequest extends StringRequest {

    public final MyComponentFormFragment owner;
    public final String name;
    public final String viewUid;

    public ImageUploadRequest(MyComponentFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name  = name;
        this.viewUid  = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // Taken from the URI path; a path ending in bg.png gives png, and that same value is sent
        // as image_type.
        String imageType = kotlin.io.FilesKt.getExtension(new File(owner.backgroundUri.getPath()));
        Bitmap bitmap = null;
        try {
            // ImageDecoder is only available from API 28, so older devices fall back to the
            // MediaStore helper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.backgroundUri);
            }
            else {
                ImageDecoder.Source source = ImageDecoder.createSource(owner.getActivity().getContentResolver(), owner.backgroundUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException e) {
            // On an IOException the request fails and the error reaches the error listener.
            throw new IllegalStateException("Unable to read background image", e);
        }
        String encodedString = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        // Each call decodes and encodes the image afresh and builds a new map; nothing is cached
        // between calls.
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
