/*
 * Volley request that uploads a component icon as a base64 string in the form body. The image is
 * decoded only when Volley asks for parameters. Source 0 reads the picked file URI and source 1
 * loads a bundled drawable. The resulting bitmap is encoded by AppUtils and sent with the token,
 * language, name and view uid.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadIconRequest extends StringRequest {
    
    public final MyComponentFormFragment owner;
    public final String name;

    public final String viewUid;
        
    public UploadIconRequest(MyComponentFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.viewUid = viewUid;
    }

       
    @Override
    public Map<String, String> getParams() {
        Bitmap bitmap = null;
        int iconSource = owner.iconSource;
        String string = null;
        if (iconSource == 0) {
            // The image type is taken from the URI path's extension; for example, a path ending
            // photo.jpg gives jpg.
            string = kotlin.io.FilesKt.getExtension(new File(owner.iconUri.getPath()));
            try {
                // ImageDecoder exists only from API 28, so older devices fall back to MediaStore.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.iconUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(owner.getActivity().getContentResolver(), owner.iconUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A decoding failure is rethrown unchecked, so no request body is built without an
                // image.
                throw new RuntimeException(e);
            }
        } else if (iconSource == 1) {
            // iconPosition is used as a drawable resource id. The bitmap is scaled without
            // filtering to the sizes in my_component_icon_output_x and my_component_icon_output_y.
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.getResources(), owner.iconPosition), owner.getResources().getInteger(R.integer.my_component_icon_output_x), owner.getResources().getInteger(R.integer.my_component_icon_output_y), false);
            string = "png";
        }
        String imageData = AppUtils.encodeBitmapToBase64(bitmap, string);
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", imageData);
        params.put("image_type", string);
        return params;
    }
}
