/*
 * Builds the form body for uploading a picked image. getParams decodes the bitmap from imageUri
 * and scales it to the screenshot output size unless uploadType is 3. It then base64-encodes the
 * image using the format named by the file extension and sends it with the token, language, name,
 * view uid and upload type. Because all of this happens inside getParams, the decode runs when
 * Volley builds the body, not when the request is constructed.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class UploadImageRequest extends StringRequest {
    public final ChooseLayoutFragment fragment;
    public final Uri imageUri;
    public final int uploadType;
    public final String viewUid, name;

    public UploadImageRequest(ChooseLayoutFragment fragment,
                              int method,
                              String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener,
                              Uri imageUri, int uploadType, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.uploadType = uploadType;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // The extension is the text after the last dot in the URI path; for example,
        // ".../shot.png" gives "png".
        String imageType = kotlin.io.FilesKt.getExtension(new File(imageUri.getPath()));
        Bitmap bitmap = null;
        try {
            if (fragment.getActivity() != null) {
                // Below API 28 the MediaStore call is used; from API 28 up, ImageDecoder is used.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), imageUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), imageUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }

                // uploadType 3 keeps the original size; every other type is scaled to the width
                // and height from the integer resources.
                if (uploadType != 3) {
                    bitmap = AppUtils.scaleBitmap(bitmap,
                            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x),
                            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y));
                }
            }

        } catch (IOException e) {
            // A read failure is only printed here; the null check below then stops the upload.
            e.printStackTrace();
        }

        // Also reached when the fragment has no activity, since no decode runs then. The method
        // throws instead of sending an empty image.
        if (bitmap == null) {
            throw new IllegalStateException("Image could not be read: " + imageUri);
        }


        String image = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        final Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", this.name);
        params.put("view_uid", this.viewUid);
        params.put("image", image);
        params.put("image_type", imageType);
        // Sent as a decimal string; for example, type 3 becomes "3".
        params.put("upload_type", String.valueOf(uploadType));
        return params;
    }
}
