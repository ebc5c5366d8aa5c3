/*
 * A Volley string request that uploads one picked image for the store settings screen. When Volley
 * asks for the body, getParams decodes the image behind imageUri and scales it to the header or
 * the screenshot output size. It then Base64-encodes the image and returns it as form fields
 * together with the session token, language, name and view uid. All of this image work runs each
 * time getParams is called, not when the request is built.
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

public class PlayStoreHeaderUploadRequest extends StringRequest {

    public final MyAppStoreSettingFragment fragment;
    public final Uri imageUri;
    public final int imageType;
    public final String name;
    public final String viewUid;

    public PlayStoreHeaderUploadRequest(MyAppStoreSettingFragment fragment, int method, String url, Response.Listener listener,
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
        // The extension is taken from the URI's path, e.g. a path ending in photo.png gives png;
        // it is passed to the encoder and also sent as image_type.
        File source = new File(imageUri.getPath());
        String imageExt = kotlin.io.FilesKt.getExtension(source);

        Bitmap originalBitmap = null;

        try {
            // Below API 28 the older MediaStore call decodes the bitmap; from 28 on ImageDecoder
            // is used, as that class exists only from API 28.
            if (Build.VERSION.SDK_INT < 28) {
                originalBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), imageUri);
            } else {
                ImageDecoder.Source imageNewSource = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), imageUri);
                originalBitmap = ImageDecoder.decodeBitmap(imageNewSource);
            }

            int outputX = 0;
            int outputY = 0;

            // imageType 0 selects the header output size and any other value selects the
            // screenshot size; the raw imageType is still sent unchanged as upload_type.
            if (imageType == 0) {
                outputX = fragment.getResources().getInteger(R.integer.my_app_play_store_header_output_x);
                outputY = fragment.getResources().getInteger(R.integer.my_app_play_store_header_output_y);
            } else {
                outputX = fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x);
                outputY = fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y);
            }

            originalBitmap = AppUtils.scaleBitmap(originalBitmap, outputX, outputY);
        } catch (IOException e) {
            e.printStackTrace();
            // A decode failure is rethrown as an unchecked exception, so getParams never returns a
            // body built without a decoded image.
            throw new IllegalStateException(e);
        }

        String image = AppUtils.encodeBitmapToBase64(originalBitmap, imageExt);

        Map<String, String> imageMap = new HashMap<>();
        imageMap.put("token", fragment.session.getUserToken());
        imageMap.put("hl", fragment.session.getLanguage());
        imageMap.put("name", name);
        imageMap.put("view_uid", viewUid);
        imageMap.put("image", image);
        imageMap.put("image_type", imageExt);
        imageMap.put("upload_type", String.valueOf(imageType));

        return imageMap;
    }
}
