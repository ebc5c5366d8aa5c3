/*
 * Volley form request that uploads MyComponentPpobFormFragment's icon as a base64 string with its
 * type. It also sends the caller's name and view uid, plus the session token and language. The
 * fragment's iconSource picks the image: 0 decodes the cropped iconUri and takes its file
 * extension as the type, and 1 decodes the bundled resource iconId as a png scaled to the
 * configured output size.
 */
package app.mycomponent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.util2.AppUtils;

public class PpobFormIconUploadRequest extends StringRequest {

    public final String name;
    public final String viewUid;

    public final MyComponentPpobFormFragment fragment;

    public PpobFormIconUploadRequest(MyComponentPpobFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;

        this.name = name;
        this.viewUid = viewUid;
    }

    /**
     * Reads fragment's fields each time it is called, so it sends the icon chosen at that moment, not the
     * one chosen when the request was built.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        String imageType = null;
        Bitmap imageBitmap = null;

        // An iconSource other than 0 or 1 leaves both imageType and imageBitmap null.
        if (fragment.iconSource == 0) {
            File sourceFile = new File(fragment.iconUri.getPath());

            // For example, a path ending in "crop.jpg" gives "jpg".
            imageType = kotlin.io.FilesKt.getExtension(sourceFile);

            try {
                // ImageDecoder is available only from API 28 (Android P); earlier versions decode
                // through MediaStore.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    imageBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.iconUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.iconUri);

                    imageBitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException e) {
                // Wrapped unchecked because getParams cannot throw IOException; the message names
                // the URI that failed.
                throw new IllegalStateException("Cannot decode icon at " + fragment.iconUri, e);
            }
        } else if (fragment.iconSource == 1) {
            imageType = "png";

            imageBitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.iconId);
            // Scaled without filtering to the width and height in the my_component_icon_output_x
            // and _y integer resources.
            imageBitmap = Bitmap.createScaledBitmap(imageBitmap, fragment.getResources().getInteger(R.integer.my_component_icon_output_x), fragment.getResources().getInteger(R.integer.my_component_icon_output_y), false);
        }

        String imageString = AppUtils.encodeBitmapToBase64(imageBitmap, imageType);

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", imageString);
        params.put("image_type", imageType);

        return params;
    }
}
