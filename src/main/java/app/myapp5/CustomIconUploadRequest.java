/*
 * Builds the form body for uploading one icon slot. getParams is called when Volley builds the
 * request body. It decodes the bitmap at the fragment's imageUris[index] and scales it to fit the
 * integer resources for maximum width and height. It then Base64-encodes the bitmap, using the
 * file extension as its type, and adds the session token, language, title, view uid and slot
 * position.
 */
package app.myapp5;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;


import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CustomIconUploadRequest extends StringRequest {

    private final String title;
    private final int index;

    private final CustomIconFragment fragment;

    public CustomIconUploadRequest(CustomIconFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int index, String title) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.index = index;
        this.title = title;

    }

    @Override
    public Map<String, String> getParams() {
        String image, imageType;
        // The type is the extension of the URI path's last segment, for example jpg for a path
        // ending in crop.jpg.
        imageType = kotlin.io.FilesKt.getExtension(new File(fragment.imageUris[index].getPath()));
        Bitmap photo = null;

        try {
            if (fragment.getActivity() != null) {
                // Below API 28 the MediaStore call decodes the image; API 28 and later use
                // ImageDecoder.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    photo = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.imageUris[index]);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.imageUris[index]);
                    photo = ImageDecoder.decodeBitmap(source);
                }

                int maxWidth  = fragment.getResources().getInteger(R.integer.my_list_image_max_width);
                int maxHeight = fragment.getResources().getInteger(R.integer.my_list_image_max_height);
                int none = AppUtils.NONE;
                // A zero or negative limit skips resizing. Otherwise the box shrinks to the
                // image's aspect ratio. With limits of 800 by 600 and a 1000 by 500 photo, the
                // ratio is 2.0 and 800/600 is not above it, so the height becomes 400 and the
                // photo is scaled to 800 by 400. Smaller photos are scaled up to the box the same
                // way.
                if ((maxWidth > 0) && (maxHeight > 0)) {
                    // Resize image
                    float ratio = (float) photo.getWidth() / (float) photo.getHeight();
                    if (((float) maxWidth / (float) maxHeight) > ratio) {
                        maxWidth = (int) ((float) maxHeight * ratio);
                    } else {
                        maxHeight = (int) ((float) maxWidth / ratio);
                    }
                    photo = Bitmap.createScaledBitmap(photo, maxWidth, maxHeight, true);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The read failure is rethrown unchecked, so it leaves getParams instead of a form
            // being sent without an image.
            throw new IllegalStateException("Image could not be read", e);
        }

        image = AppUtils.encodeBitmapToBase64(photo, imageType);

        // Preparing post params
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.progressHelper.getUserToken());
        params.put("hl", fragment.progressHelper.getLanguage());
        params.put("title", title);
        params.put("view_uid", fragment.viewUid);
        params.put("image", image);
        params.put("image_type", imageType);
        // position is the zero-based slot index from the fragment's save loop.
        params.put("position", String.valueOf(index));
        return params;
    }
}
