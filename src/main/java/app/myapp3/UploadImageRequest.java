/*
 * Uploads an image picked in AdminAppFormFragment as a Base64 form field, along with the user's
 * token, language, a name and a view uid. The bitmap is decoded, scaled and encoded inside
 * getParams, so the work runs when Volley builds the body on its network thread. A read failure
 * surfaces there as an unchecked exception.
 */
package app.myapp3;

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

public class UploadImageRequest extends StringRequest {
    public final AdminAppFormFragment fragment;
    public final String name;
    public final String viewUid;

    public UploadImageRequest(AdminAppFormFragment formFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        fragment = formFragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        Bitmap selectedImage = null;
        // Kotlin's getExtension takes the text after the last dot of the file name, so a path
        // ending in icon.png gives png and a name without a dot gives an empty string. The same
        // value is sent as image_type.
        String extension = kotlin.io.FilesKt.getExtension(new File(fragment.imageUri.getPath()));
        try {
            // ImageDecoder needs API 28 (P), so older devices use MediaStore.getBitmap instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                selectedImage = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.imageUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.imageUri);
                selectedImage = ImageDecoder.decodeBitmap(source);
            }
            int maxX = fragment.getResources().getInteger(R.integer.my_app_icon_output_x);
            int maxY = fragment.getResources().getInteger(R.integer.my_app_icon_output_y);
            // The size limits come from integer resources; AppUtils.scaleBitmap does the scaling.
            selectedImage = AppUtils.scaleBitmap(selectedImage, maxX, maxY);
        } catch (IOException e) {
            e.printStackTrace();
            // getParams cannot throw the checked IOException, so it is rethrown wrapped as
            // unchecked.
            throw new RuntimeException(e);
        }
        String image = AppUtils.encodeBitmapToBase64(selectedImage, extension);

        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", image);
        params.put("image_type", extension);
        return params;
    }
}
