/*
 * A Volley string request whose form parameters carry the background image picked in
 * MyComponentTextFragment, decoded from owner.backgroundUri and re-encoded as Base64. The body is
 * built lazily: getParams reads the URI and the session when Volley encodes the request, so the
 * fragment state at that moment is what gets sent.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form body that uploads the chosen background image together with the component name
 * and view uid.
 */
public class TextComponentImageUploadRequest extends StringRequest {

    public final MyComponentTextFragment owner;

    /**
     * Name and view uid are fixed at construction and sent unchanged as the name and view_uid
     * parameters.
     */
    public final String componentName;
    public final String viewUid;

    public TextComponentImageUploadRequest(MyComponentTextFragment owner,
                                              int method,
                                              String url,
                                              Response.Listener responseListener,
                                              Response.ErrorListener errorListener,
                                              String componentName,
                                              String viewUid) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.componentName = componentName;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // owner.backgroundUri must be set before this request runs, because getPath is called on
        // it directly.
        Uri selectedImageUri = owner.backgroundUri;
        File file = new File(selectedImageUri.getPath());
        // The extension is the text after the last dot of the path's file name, so "photo.jpg"
        // gives "jpg", and a name with no dot gives an empty string. It is used both as the
        // encoding format and as image_type.
        String imageType = kotlin.io.FilesKt.getExtension(file);
        Bitmap bitmap = null;
        try {
            // ImageDecoder exists only from API 28. Older devices decode through MediaStore
            // instead.
            if (Build.VERSION.SDK_INT < 28) {
                bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), selectedImageUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(owner.getActivity().getContentResolver(), selectedImageUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException e) {
            // Wrapping the IOException in an unchecked exception stops getParams instead of
            // sending a null image.
            throw new IllegalStateException("Could not read background image", e);
        }
        String encodedImg = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        HashMap<String, String> params = new HashMap<>();
        // This form sends the plain user token as a parameter, not a bearer header.
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("name", componentName);
        params.put("view_uid", viewUid);
        params.put("image", encodedImg);
        params.put("image_type", imageType);

        return params;
    }

}
