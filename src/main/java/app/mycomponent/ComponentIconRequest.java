/*
 * An upload request that converts the list form's chosen icon into a base64 string inside
 * getParams, so the image is read and encoded when Volley builds the body on its network thread.
 * The fragment's icon source picks between decoding the picked file through the content resolver
 * and decoding a bundled drawable scaled to the configured output size. Whichever extension that
 * branch sets goes both to the encoder and into image_type, so the two always match.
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

public class ComponentIconRequest extends StringRequest {
    public final MyComponentListFormFragment fragment;
    public final String imageUri;
    public final String viewUid;

    public ComponentIconRequest(MyComponentListFormFragment fragment, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener, String imageUri, String viewUid) {
        super(requestMethod, url, listener, errorListener);
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // Both stay null when iconSource is neither 0 nor 1, and are passed on to the encoder and
        // the map as they are.
        Bitmap bitmap = null;
        String fileExtension = null;

        // 0 = picked image file, 1 = bundled drawable resource
        if (fragment.iconSource == 0) {
            File imageFile = new File(fragment.selectedIconUri.getPath());
            // The extension comes from the last segment of the URI path, for example a path ending
            // in photo.jpg gives "jpg".
            fileExtension = kotlin.io.FilesKt.getExtension(imageFile);

            try {
                // With no attached activity there is no content resolver, and bitmap stays null.
                if (fragment.getActivity() != null) {
                    // ImageDecoder exists from API 28 (P); earlier releases fall back to the
                    // MediaStore helper, which is deprecated from that level on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.selectedIconUri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.selectedIconUri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                    }
                }
            } catch (IOException exception) {
                exception.printStackTrace();
                // Throwing unchecked aborts getParams; Volley's network dispatcher catches it and
                // delivers a VolleyError to the error listener.
                throw new RuntimeException(exception);
            }
        } else if (fragment.iconSource == 1) {
            // A bundled drawable is always re-encoded as PNG, whatever format it was stored in.
            fileExtension = "png";
            bitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.iconId);
            // The bitmap is resized to the width and height integer resources; false turns off
            // filtering, so pixels are sampled without smoothing.
            bitmap = Bitmap.createScaledBitmap(bitmap, 
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_x), 
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_y), 
                    false);
        }
                    
        String encodedImage = AppUtils.encodeBitmapToBase64(bitmap, fileExtension);

        Map<String, String> params = new HashMap<>();
        // The token and language are read from the session each time Volley builds the body.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", imageUri);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        params.put("image_type", fileExtension);
        return params;
    }
}
