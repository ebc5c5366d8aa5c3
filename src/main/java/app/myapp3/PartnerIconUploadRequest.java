package app.myapp3;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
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

/**
 * The image is decoded and encoded only when Volley asks for params. It is scaled to the icon
 * output size from resources and sent as base64 with its type, name and view_uid.
 */
public class PartnerIconUploadRequest extends StringRequest {
    public final MyAppPartnerFormFragment fragment3;
    public final String name;
    public final String viewUid;

    public PartnerIconUploadRequest(MyAppPartnerFormFragment myAppPartnerFormFragment, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener, String str2, String str3) {
        super(i, str, responseListener, errorListener);

        this.fragment3 = myAppPartnerFormFragment;
        this.name = str2;
        this.viewUid = str3;

    }

    @Override
    public Map<String, String> getParams() {
        Bitmap bitmap = null;
        String imageType = kotlin.io.FilesKt.getExtension(new File(this.fragment3.imageUri.getPath()));
        Bitmap scaleBitmap;
        try {
            // ImageDecoder exists from API 28. Older devices use
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT < 28) {
                scaleBitmap = MediaStore.Images.Media.getBitmap(this.fragment3.getActivity().getContentResolver(), this.fragment3.imageUri);
            } else {
                scaleBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.fragment3.getActivity().getContentResolver(), this.fragment3.imageUri));
            }
            bitmap = AppUtils.scaleBitmap(scaleBitmap, this.fragment3.getResources().getInteger(R.integer.my_app_icon_output_x), this.fragment3.getResources().getInteger(R.integer.my_app_icon_output_y));
        } catch (IOException e) {
            throw new IllegalStateException("Partner image could not be read", e);
        }
        String encodeBitmapToBase64 = AppUtils.encodeBitmapToBase64(bitmap, imageType);
        HashMap hashMap = new HashMap();
        hashMap.put("token", this.fragment3.session.getUserToken());
        hashMap.put("hl", this.fragment3.session.getLanguage());
        hashMap.put("name", this.name);
        hashMap.put("view_uid", this.viewUid);
        hashMap.put("image", encodeBitmapToBase64);
        hashMap.put("image_type", imageType);
        return hashMap;
    }
}
