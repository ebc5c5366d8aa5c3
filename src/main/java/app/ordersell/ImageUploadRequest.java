/*
 * A Volley string request that uploads one complaint image slot. When Volley asks for the body,
 * getParams decodes the image at imageUris[index] into a bitmap and Base64-encodes it with
 * AppUtils, using the file extension as its type. It then sends the image with the session token,
 * language, order id, view uid and the slot position.
 */
package app.ordersell;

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

public class ImageUploadRequest extends StringRequest {
    public final GiveComplainFragment fragment;
    public final int index;
    public ImageUploadRequest(GiveComplainFragment fragment, int method, String url, Response.Listener listener,
                                  Response.ErrorListener errorListener, int index){
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public Map<String, String> getParams() {
        // The extension of the URI path, for example "jpg" for a path ending in photo.jpg.
        String imageType = kotlin.io.FilesKt.getExtension(new File(fragment.imageUris[index].getPath()));
        // mengambil nilai dari reference URI
        Bitmap image = null;
        try {
            // Below API 28 the older MediaStore call is used, since ImageDecoder exists only from
            // API 28.
            if (Build.VERSION.SDK_INT < 28) {
                image = MediaStore.Images.Media.getBitmap(
                        fragment.getActivity().getContentResolver(),
                        fragment.imageUris[index]
                );
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.imageUris[index]);
                image = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is rethrown unchecked, so no body is built for this upload.
            throw new RuntimeException(e);
        }
        String encodedImageData = AppUtils.encodeBitmapToBase64(image, imageType);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("view_uid", fragment.viewUid);
        params.put("image", encodedImageData);
        params.put("image_type", imageType);
        // The slot number, 0 to 4 for the fragment's five slots.
        params.put("position", String.valueOf(index));
        return params;
    }
}
