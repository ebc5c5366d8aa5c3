/*
 * An upload request that reads the text form's background image and sends it as base64 inside
 * getParams, so decoding happens when Volley builds the body. Unlike the icon requests, it has no
 * source mode: it always decodes backgroundUri through the content resolver. The extension from
 * the URI path labels the image and picks the encoder format, and the name and view uid from the
 * constructor identify the component.
 */
package app.mycomponent;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TextFormBackgroundUploadRequest extends StringRequest {
    public final MyComponentTextFormFragment fragment;
    public final String  componentName;
    public final String  viewUid;

    public TextFormBackgroundUploadRequest(MyComponentTextFormFragment fragment, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener, String componentName, String viewUid) {
        super(requestMethod, url, listener, errorListener);
        this.fragment      = fragment;
        this.componentName = componentName;
        this.viewUid       = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // Only the path is used here, to find the extension; the pixels come through the content
        // resolver.
        File   imageFile     = new File(fragment.backgroundUri.getPath());
        // The extension is the text after the last dot of the file name, for example "jpg" for a
        // path ending in bg.jpg.
        String fileExtension = kotlin.io.FilesKt.getExtension(imageFile);

        Bitmap bitmap = null;
        try {
            // Below API 28 (P) the MediaStore helper decodes the image; from P on, ImageDecoder
            // replaces it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // getActivity() is called without a null check, so the fragment needs to be
                // attached when Volley builds the body.
                bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.backgroundUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.backgroundUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException exception) {
            // An IOException fails the request instead of building the params without a bitmap.
            exception.printStackTrace();
            // Volley's network dispatcher catches this and reports it to the error listener as a
            // VolleyError.
            throw new IllegalStateException("Could not read background image", exception);
        }

        // The same extension goes to the encoder and into image_type, so the declared type matches
        // the encoding.
        String encodedImage = AppUtils.encodeBitmapToBase64(bitmap, fileExtension);

        Map<String, String> params = new HashMap<>();
        // The token and language come from the session manager at send time.
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("name", componentName);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        params.put("image_type", fileExtension);
        return params;
    }
}
