/*
 * Uploads the icon chosen in MyComponentHtmlFormFragment as a base64 string in form params.
 * getParams runs when Volley builds the body and reads the owner's imageSource. It either decodes
 * the picked image from its URI or loads and scales a bundled resource, then encodes the bitmap
 * with the matching image type. The token and language come from the owner's session at that
 * moment, while the name and view uid are fixed at construction.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the params that upload the component icon, either from a picked image or from a built-in
 * resource, together with the name and view uid.
 */
public class HtmlFormIconUploadRequest extends StringRequest {

    /**
     * Source of the image choice, session and resources; its fields are read on each getParams
     * call, not captured at construction.
     */
    public final MyComponentHtmlFormFragment owner;

    public final String componentName;
    public final String viewUid;

    public HtmlFormIconUploadRequest(MyComponentHtmlFormFragment owner,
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
        String imageType = null;
        Bitmap bitmap = null;
        // 0: image chosen by URI, 1: built-in icon resource
        switch (owner.imageSource) {
            case 0: {
                Uri selectedImageUri = owner.selectedImageUri;
                // The extension comes from the URI path, so a path ending in photo.jpg gives jpg,
                // which is also the value sent as image_type.
                File file = new File(selectedImageUri.getPath());
                imageType = kotlin.io.FilesKt.getExtension(file);
                try {
                    // ImageDecoder exists only from API 28. Older devices decode through
                    // MediaStore.
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), selectedImageUri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(owner.getActivity().getContentResolver(), selectedImageUri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Wrapping in an unchecked exception lets the IOException leave getParams,
                    // which declares no checked exceptions here.
                    throw new IllegalStateException("Could not decode the selected image", e);
                }
                break;
            }
            case 1: {
                // Built-in icons are always sent as PNG. They are scaled to the output sizes in
                // my_component_icon_output_x and _y, and filter false gives unfiltered scaling.
                imageType = "png";
                bitmap = BitmapFactory.decodeResource(owner.getResources(), owner.iconId);
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        owner.getResources().getInteger(R.integer.my_component_icon_output_x),
                        owner.getResources().getInteger(R.integer.my_component_icon_output_y),
                        false);
                break;
            }
        }
        // If imageSource is neither 0 nor 1, no case matches, and both bitmap and imageType are
        // still null when they reach the encoder.
        String encodedImg = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        // The map is rebuilt on every call, so each call re-reads and re-encodes the current
        // image.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("name", componentName);
        params.put("view_uid", viewUid);
        params.put("image", encodedImg);
        params.put("image_type", imageType);

        return params;
    }

}
