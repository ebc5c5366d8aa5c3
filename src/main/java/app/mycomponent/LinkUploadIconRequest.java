/*
 * Volley request that uploads a component icon as a Base64 form field. When Volley asks for the
 * body, getParams picks the image by the fragment's iconMode. Mode 0 decodes the picked image at
 * iconUri, and mode 1 decodes the drawable resource iconIndex and scales it to the configured
 * output size as PNG. Any other mode has no image. The encoded image and its type are sent with
 * the name, view_uid, session token and language.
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

public class LinkUploadIconRequest extends StringRequest {
    public final MyComponentLinkFragment fragment;
    public final String name;
    public final String viewUid;

    public LinkUploadIconRequest(
            MyComponentLinkFragment linkFragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener,
            String name,
            String viewUid
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = linkFragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        final Bitmap imageBitmap;
        final String imageType;
        // The image type is the text after the last dot of the URI path's file name. For example
        // "/x/photo.jpg" gives "jpg", and a name without a dot gives an empty string.
        if (fragment.iconMode == 0) {
            final File file = new File(fragment.iconUri.getPath());
            imageType = kotlin.io.FilesKt.getExtension(file);

            Bitmap photoBitmap = null;
            try {
                // ImageDecoder exists only from API 28, so older devices read the bitmap through
                // MediaStore.Images.Media.getBitmap.
                if (Build.VERSION.SDK_INT < 28) {
                    photoBitmap = MediaStore.Images.Media.getBitmap(
                            fragment.getActivity().getContentResolver(),
                            fragment.iconUri
                    );
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(
                            fragment.getActivity().getContentResolver(),
                            fragment.iconUri
                    );
                    photoBitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException e) {
                // A read failure fails the request, so no upload is sent without the image.
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            imageBitmap = photoBitmap;
        } else if (fragment.iconMode == 1) {
            imageType = "png";
            final Bitmap source = BitmapFactory.decodeResource(fragment.getResources(),
                    fragment.iconIndex);
            // Scaling uses the integer resources for output width and height, with filtering off,
            // so the source is resized without bilinear smoothing.
            imageBitmap = Bitmap.createScaledBitmap(source,
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_component_icon_output_y),
                    false);
        } else {
            // Any other mode leaves both values null. They are passed on that way to the encoder
            // and into the params map.
            imageType = null;
            imageBitmap = null;
        }

        final String encodedImage = AppUtils.encodeBitmapToBase64(imageBitmap,
                    imageType);

        HashMap<String, String> params = new HashMap<>();
        // Token and language come from the fragment's session at the moment the body is built, not
        // when the request was created.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        params.put("image_type", imageType);
        return params;
    }
}
