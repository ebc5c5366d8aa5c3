/*
 * Upload request for a slider image. When Volley builds the POST body, it decodes the picked image
 * at the fragment's imageUri, encodes it with AppUtils.encodeBitmapToBase64, and sends it with the
 * slider name, the view id and the file type. The name and view id are fixed when the request is
 * constructed, but the image is read only when the body is built, so imageUri must still point at
 * the file then.
 */
package app.slider;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;


import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class SliderImageUploadRequest extends StringRequest {
    public final SliderFragment fragment;
    public final String sliderName;
    public final String viewUid;

    public SliderImageUploadRequest(SliderFragment sliderFragment, int method, String url,
                                    Response.Listener responseListener,
                                    Response.ErrorListener errorListener,
                                    String _sliderName, String _viewUid) {
        super(method, url, responseListener, errorListener);

        fragment = sliderFragment;
        sliderName = _sliderName;
        viewUid = _viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // The file type comes from the last dot in the path's file name. For example, .../crop.jpg
        // gives jpg, and a name without a dot gives an empty type.
        File imageFile = new File(fragment.imageUri.getPath());

        String imageType = kotlin.io.FilesKt.getExtension(imageFile);

        Bitmap bitmap = null;

        try {
            // ImageDecoder exists only from API 28, so older devices decode through
            // MediaStore.getBitmap instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                bitmap = MediaStore.Images.Media.getBitmap(
                        fragment.getActivity().getContentResolver(),
                        fragment.imageUri
                );
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(
                        fragment.getActivity().getContentResolver(), fragment.imageUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read leaves getParams as an unchecked exception rather than producing a
            // body without an image.
            throw new IllegalStateException(e);
        }

        String encodedImage = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.userSession.getUserToken());
        params.put("hl", fragment.userSession.getLanguage());
        params.put("name", sliderName);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        params.put("image_type", imageType);

        return params;
    }
}
