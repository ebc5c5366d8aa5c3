/*
 * Builds the form for uploading one complaint image. getParams runs when Volley prepares the body;
 * it decodes the image at imageUris[imageIndex] through the content resolver and encodes it as
 * Base64. It then adds the session token, language, order id, viewUid, the file extension and the
 * slot index.
 */
package app.order;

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

public class ComplainImageRequest extends StringRequest {
    public final ComplainFragment fragment;
    public final int imageIndex;

    public ComplainImageRequest(ComplainFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int imageIndex) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.imageIndex = imageIndex;
    }

    @Override
    public Map<String, String> getParams() {
        // The type is the extension of the URI's path, e.g. a path ending in crop.jpg gives "jpg",
        // which is both sent as image_type and passed to the encoder.
        File imgFile = new File(fragment.imageUris[imageIndex].getPath());
        String imgType = kotlin.io.FilesKt.getExtension(imgFile);

        Bitmap bmpImage = null;
        try {
            // API levels below 28 use the older MediaStore call; ImageDecoder exists only from API
            // 28 on.
            if (Build.VERSION.SDK_INT < 28)
            {
                bmpImage = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.imageUris[imageIndex]);
            }
            else
            {
                ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.imageUris[imageIndex]);
                bmpImage = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException ex) {
            // Rethrown unchecked with the slot index in the message, because getParams cannot
            // declare IOException.
            throw new IllegalStateException("Unable to read image " + imageIndex, ex);
        }

        String imgStr = AppUtils.encodeBitmapToBase64(bmpImage, imgType);

        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("view_uid", fragment.viewUid);
        params.put("image", imgStr);
        params.put("image_type", imgType);
        // The slot index as text, e.g. "2" for the third image.
        params.put("position", String.valueOf(imageIndex));

        return params;
    }
}
