/*
 * An upload request for the map form that builds its whole body in getParams, encoding the
 * selected image as base64 at the moment Volley asks for the params. iconMode picks the source:
 * mode 0 decodes the URI the fragment holds through the content resolver, and mode 1 decodes the
 * drawable at iconIndex and scales it to the configured output size. The name and view uid passed
 * to the constructor are sent as given, next to the session token and language.
 */
package app.mycomponent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ComponentImageRequest extends StringRequest {
    public final MyComponentMapFormFragment    fragment;
    /**
     * Sent as the name parameter; this string is separate from the fragment's own imageUri field,
     * which points at the picture to decode.
     */
    public final String                        imageUri;
    public final String                        viewUid;

    public ComponentImageRequest(MyComponentMapFormFragment fragment, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener, String imageUri, String viewUid) {
        super(requestMethod, url, listener, errorListener);
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.viewUid  = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // If iconMode is neither 0 nor 1, both remain null and are handed to the encoder and the
        // map unchanged.
        Bitmap bitmap           = null;
        String fileExtension    = null;
        // 0 = picked image file, 1 = bundled drawable resource
        if (fragment.iconMode == 0) {
            // Only the path is used, to derive the extension; the pixels are read through the
            // content resolver below.
            File imageFile = new File(fragment.imageUri.getPath());

            // The text after the last dot of the file name becomes the extension, for example
            // "png" for a path ending in map.png.
            fileExtension = kotlin.io.FilesKt.getExtension(imageFile);

            try {
                // Below API 28 (P) the MediaStore helper decodes the image; from P on,
                // ImageDecoder does, because the helper is deprecated there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Unlike the list form's request, there is no activity check before the
                    // content resolver is fetched.
                    bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.imageUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.imageUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException exception) {
                // On IOException the request fails and is reported to the error listener.
                throw new IllegalStateException("Image could not be decoded", exception);
            }
        } else if (fragment.iconMode == 1) {
            // Drawable output is always PNG, so image_type is "png" on this path.
            fileExtension = "png";
            bitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.iconIndex);
            // The decoded drawable is scaled to the width and height integer resources with
            // filtering off.
            bitmap = Bitmap.createScaledBitmap(bitmap, 
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_x), 
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_y), 
                    false);
        }

        // The same extension that goes into image_type also selects the compression format in the
        // encoder.
        String encodedImage = AppUtils.encodeBitmapToBase64(bitmap, fileExtension);

        Map<String, String> map = new HashMap<>();
        // The session token and language are read when the body is built, not when the request is
        // queued.
        map.put("token", fragment.session.getUserToken());
        map.put("hl", fragment.session.getLanguage());
        map.put("name", imageUri);
        map.put("view_uid", viewUid);
        map.put("image", encodedImage);
        map.put("image_type", fileExtension);
        return map;
    }
}
