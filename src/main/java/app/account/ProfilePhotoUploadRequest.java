/*
 * A Volley string request that uploads the profile photo. When Volley asks for form parameters, it
 * decodes the fragment's photoUri into a bitmap, encodes it as Base64 using the file extension as
 * image type, and sends it with the session token, language, name and view_uid. The image is read
 * at send time, not at construction, so photoUri must still point to the chosen image then.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import app.util2.AppUtils;

public class ProfilePhotoUploadRequest extends StringRequest {
    public final AccountProfileFragment photoFragment;
    public final String name, viewUid;

    public ProfilePhotoUploadRequest(AccountProfileFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, responseListener, errorListener);

        this.photoFragment = fragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // The type is the path's extension without the dot, e.g. a path ending in photo.jpg gives
        // jpg.
        String imageType = kotlin.io.FilesKt.getExtension(new File(photoFragment.photoUri.getPath()));
        Bitmap bitmap = null;
        try {
            // ImageDecoder exists only from API 28 (P), so older devices use the MediaStore
            // decoder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                bitmap = MediaStore.Images.Media.getBitmap(photoFragment.getActivity().getContentResolver(), photoFragment.photoUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(photoFragment.getActivity().getContentResolver(), photoFragment.photoUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException e) {
            // A decode failure is rethrown unchecked, so it leaves getParams instead of sending
            // parameters without an image.
            throw new IllegalStateException("Could not decode the selected image", e);
        }
        String encodedImage = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", photoFragment.sessionManager.getUserToken());
        params.put("hl", photoFragment.sessionManager.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        params.put("image_type", imageType);
        return params;
    }
}
