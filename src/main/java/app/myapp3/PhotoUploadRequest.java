/*
 * Volley request that uploads a photo for the broadcast screen as form fields. getParams runs
 * while Volley builds the body. It decodes the photo from its Uri, scales it down to the
 * configured maximum and encodes it to Base64. It then adds the user token, language, selected app
 * view id and the chosen spinner position. The fragment must still have an activity at that time.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class PhotoUploadRequest extends StringRequest {

    public final MyAppBroadcastFragment fragment;
    public final Uri photoUri;

    public PhotoUploadRequest(final MyAppBroadcastFragment fragment, final int method, final String url,
                              final Response.Listener successListener,
                              final Response.ErrorListener errorListener, final Uri photoUri) {
        super(method, url, successListener, errorListener);
        this.fragment = fragment;
        this.photoUri = photoUri;
    }

    @Override
    public Map<String, String> getParams() {
        // prepare image data
        File imageFile = new File(photoUri.getPath());
        // The image type is derived from the file path, or from the content type when the path has
        // no extension. It is used for encoding and is also sent as image_type.
        String imageType = kotlin.io.FilesKt.getExtension(imageFile);
        if (imageType.isEmpty()) {
            // getType may return null; getExtensionFromMimeType then gives null as well and
            // imageType stays empty.
            String mimeType = fragment.getActivity().getContentResolver().getType(photoUri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension != null) {
                imageType = extension;
            }
        }
        Bitmap imageBitmap = null;
        try {
            // ImageDecoder exists from API 28 (P); older versions go through the MediaStore call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                imageBitmap = MediaStore.Images.Media.getBitmap(
                        fragment.getActivity().getContentResolver(), photoUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(
                        fragment.getActivity().getContentResolver(), photoUri);
                imageBitmap = ImageDecoder.decodeBitmap(source);
            }
            int maxWidth = fragment.getResources().getInteger(
                    R.integer.message_photo_max_width);
            int maxHeight = fragment.getResources().getInteger(
                    R.integer.message_photo_max_height);
            int width = imageBitmap.getWidth();
            int height = imageBitmap.getHeight();
            // The scale fits both limits: with maxima of 1024 by 1024, a 4000 by 3000 photo gives
            // min(0.256, 0.341) = 0.256, so 1024 by 768.
            double scale = Math.min(maxWidth / (double) width, maxHeight / (double) height);
            // only scale down, never up
            if (scale < 1.0) {
                // Casting to int truncates, so a side can end up one pixel below the exact
                // product; true turns on filtering while scaling.
                imageBitmap = Bitmap.createScaledBitmap(imageBitmap,
                        (int) (width * scale), (int) (height * scale), true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Without this, a decode failure would continue with imageBitmap still null.
            throw new IllegalStateException("Photo could not be decoded", e);
        }
        String imageData = AppUtils.encodeBitmapToBase64(imageBitmap, imageType);
        // create form data
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("view_uid", fragment.selectedAppViewId);
        // The spinner's zero-based position as text, for example "0" for the first entry, or "-1"
        // when nothing is selected.
        params.put("type", String.valueOf(fragment.views.userSpinner.getSelectedItemPosition()));
        params.put("image", imageData);
        params.put("image_type", imageType);
        return params;
    }

}
