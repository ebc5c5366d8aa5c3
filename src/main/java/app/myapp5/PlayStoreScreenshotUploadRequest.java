/*
 * Builds the form body for a screenshot upload tied to the app settings fragment. getParams
 * decodes the image at imageUri through the fragment's activity, and scales it to the screenshot
 * output size unless imageType is 3. It then Base64-encodes the image with the file's extension
 * and adds the session token, language, name, view uid and upload type.
 */
package app.myapp5;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class PlayStoreScreenshotUploadRequest extends StringRequest {

    public final MyAppSettingFragment fragment;
    public final Uri imageUri;
    public final int imageType;
    public final String name;
    public final String viewUid;

    public PlayStoreScreenshotUploadRequest(MyAppSettingFragment fragment, int method, String url, Response.Listener listener,
        Response.ErrorListener errorListener, Uri imageUri, int imageType, String name, String viewUid) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
        this.imageUri = imageUri;
        this.imageType = imageType;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        File source = new File(imageUri.getPath());
        String imageExt = kotlin.io.FilesKt.getExtension(source);

        Bitmap originalBitmap = null;

        try {
            // If the fragment has no activity, decoding and scaling are skipped, and
            // originalBitmap is still null when it reaches the encoder.
            if (fragment.getActivity() != null) {
                if (Build.VERSION.SDK_INT < 28) {
                    originalBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), imageUri);
                } else {
                    ImageDecoder.Source imageNewSource = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), imageUri);
                    originalBitmap = ImageDecoder.decodeBitmap(imageNewSource);
                }

                // imageType 3 keeps the decoded size; every other value is scaled, e.g. 1 and 2
                // both go to the screenshot output size.
                if (imageType != 3) {
                    int outputX = fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x);
                    int outputY = fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y);

                    originalBitmap = AppUtils.scaleBitmap(originalBitmap, outputX, outputY);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the no-activity case, an IOException while decoding stops the body with an
            // unchecked exception.
            throw new IllegalStateException("Image could not be decoded", e);
        }

        String image = AppUtils.encodeBitmapToBase64(originalBitmap, imageExt);

        Map<String, String> imageMap = new HashMap<>();
        imageMap.put("token", fragment.session.getUserToken());
        imageMap.put("hl", fragment.session.getLanguage());
        imageMap.put("name", name);
        imageMap.put("view_uid", viewUid);
        imageMap.put("image", image);
        imageMap.put("image_type", imageExt);
        // upload_type carries imageType as decimal text, e.g. 3 becomes "3".
        imageMap.put("upload_type", String.valueOf(imageType));

        return imageMap;
    }
}
