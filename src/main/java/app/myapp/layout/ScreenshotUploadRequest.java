/*
 * Uploads an image for a layout view as form parameters. When Volley asks for the parameters, the
 * image at the URI is decoded, scaled unless the upload type is 3, and base64 encoded in the
 * format named by its file extension. It is then sent with the session token, language, name, view
 * id and upload type. All of this work happens in getParams, so decoding runs each time parameters
 * are requested.
 */
package app.myapp.layout;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads an image for a view of the app layout
 */
public class ScreenshotUploadRequest extends StringRequest {

    public final MyAppLayoutEditFragment fragment;
    /**
     * Its path also gives the extension that is sent as image_type.
     */
    public final Uri imageUri;
    /**
     * Sent to the server as text; a value of 3 skips scaling.
     */
    public final int uploadType;
    public final String name;
    public final String viewUid;

    public ScreenshotUploadRequest(MyAppLayoutEditFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, Uri imageUri, int uploadType, String name, String viewUid) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.uploadType = uploadType;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // The extension is the text after the last dot of the file name, so /images/shot.png gives
        // png.
        String imageType = kotlin.io.FilesKt.getExtension(new File(imageUri.getPath()));
        // Convert to bitmap first
        Bitmap bitmap = null;
        try {
            if (fragment.getActivity() != null) {
                // Before Android 9 the MediaStore call is used, because ImageDecoder exists only
                // from API 28.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), imageUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), imageUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }

                // Upload type 3 keeps the original size
                if (uploadType != 3) {
                    // The output limits come from integer resources and are passed with the bitmap
                    // to AppUtils.scaleBitmap.
                    int maxWidth = fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x);
                    int maxHeight = fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y);
                    bitmap = AppUtils.scaleBitmap(bitmap, maxWidth, maxHeight);
                }
            }
        } catch (IOException e) {
            // A decode failure is logged and ends the request, so no parameters are built.
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // With no activity attached, decoding is skipped and a null bitmap reaches the encoder.
        String imageEncoded = AppUtils.encodeBitmapToBase64(bitmap, imageType);

        Map<String,String> requestParams = new HashMap<>();
        // Token and language are read from the edit fragment's session when the parameters are
        // built.
        requestParams.put("token", fragment.session.getUserToken());
        requestParams.put("hl", fragment.session.getLanguage());
        requestParams.put("name", name);
        requestParams.put("view_uid", viewUid);
        requestParams.put("image", imageEncoded);
        requestParams.put("image_type", imageType);
        requestParams.put("upload_type", String.valueOf(uploadType));

        return requestParams;
    }
}
