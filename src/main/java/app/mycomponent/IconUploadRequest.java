/*
 * Builds a POST body that uploads a component icon as Base64 text. getParams reads the picker
 * fragment's imageSource when Volley asks for the body. Source 0 decodes the user's chosen image
 * from its content URI, and source 1 decodes a bundled drawable resource and rescales it to the
 * configured output size. The resulting bitmap is encoded with its type and sent with the session
 * token, language, component name and view uid.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import com.welvevex.buataplikasiandroid.R;
import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IconUploadRequest extends StringRequest {

    public final MyComponentTextFragment picker;

    public final String componentName, viewUid;

    public IconUploadRequest(MyComponentTextFragment picker, int method, String url,
                             Response.Listener listener, Response.ErrorListener error, String name, String uid){
        super(method, url, listener, error);
        this.picker = picker;

        componentName = name;
        viewUid = uid;
    }

    @Override
    public Map<String, String> getParams(){
        String imageType = null;
        Bitmap imageValue = null;
        if(picker.imageSource == 0){
            // For a picked image, the type is the file extension of the URI's path, so a path
            // ending in photo.jpg sends jpg.
            imageType = kotlin.io.FilesKt.getExtension(new File(picker.iconUri.getPath()));
            try{
                // Below API 28 the MediaStore bitmap call reads the URI, and from API 28 on
                // ImageDecoder reads the same content URI.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                    imageValue = MediaStore.Images.Media.getBitmap(picker.getActivity().getContentResolver(),
                            picker.iconUri);
                }else{
                    imageValue = ImageDecoder.decodeBitmap(ImageDecoder.createSource(
                            picker.getActivity().getContentResolver(), picker.iconUri));
                }
            }catch(IOException e){
                // If decoding fails, the request fails and the error listener is notified.
                e.printStackTrace();
                throw new IllegalStateException("Icon image could not be read", e);
            }
        }else if(picker.imageSource == 1){
            imageType = "png";
            // Resource icons are always sent as png, scaled to the width and height integer
            // resources; the false argument turns off filtering while scaling.
            imageValue = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(picker.getResources(), picker.iconIndex),
                    picker.getResources().getInteger(R.integer.my_component_icon_output_x),
                    picker.getResources().getInteger(R.integer.my_component_icon_output_y),
                    false);
        }
        String encodedImage = AppUtils.encodeBitmapToBase64(imageValue, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", picker.session.getUserToken());
        params.put("hl", picker.session.getLanguage());

        params.put("name", componentName);
        params.put("view_uid", viewUid);
        params.put("image", encodedImage);
        params.put("image_type", imageType);
        return params;
    }
}
