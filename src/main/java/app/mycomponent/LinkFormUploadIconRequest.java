/*
 * Builds the form body that uploads a component icon as base64 text, along with token, language,
 * name and view uid. getParams reads owner.imageSource at send time. Source 0 decodes the image at
 * owner.imageUri through the activity's content resolver, and source 1 decodes a bundled drawable
 * and scales it. Source 0 needs the owner to still be attached, since getActivity() supplies the
 * resolver.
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

import app.util2.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LinkFormUploadIconRequest extends StringRequest {

    public final MyComponentLinkFormFragment owner;
    /**
     * name and viewUid are fixed at construction, while token and language are read from
     * owner.session each time getParams runs.
     */
    public final String name, viewUid;

    public LinkFormUploadIconRequest(MyComponentLinkFormFragment owner, int method, String url, Response.Listener listener,
                              Response.ErrorListener errorListener, String name, String viewUid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {

        // Both stay null when imageSource is neither 0 nor 1, so the encoder gets a null bitmap
        // and image_type is put as null.
        Bitmap imageBitmap = null;
        String imageType = null;

        if (owner.imageSource == 0) {
            File imageFile = new File(owner.imageUri.getPath());
            String imageName = imageFile.getName();
            // The type is the text after the last dot of the file name, so "icon.jpg" gives "jpg".
            // A name with no dot is used whole.
            imageType = imageName.substring(imageName.lastIndexOf(".") + 1);
            try {
                // ImageDecoder exists from API 28 (P). Older devices fall back to
                // MediaStore.getBitmap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    imageBitmap = MediaStore.Images.Media
                            .getBitmap(owner.getActivity().getContentResolver(), owner.imageUri);
                } else {
                    ImageDecoder.Source imageSource = ImageDecoder.createSource(owner.getActivity().getContentResolver(), owner.imageUri);
                    imageBitmap = ImageDecoder.decodeBitmap(imageSource);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A decode failure is rethrown unchecked, so getParams ends without returning any
                // body.
                throw new RuntimeException(e);
            }
        } else if (owner.imageSource == 1) {
            // In this branch iconSelected is passed as a drawable resource id, not as a list
            // position.
            Bitmap recommendedIcon = BitmapFactory.decodeResource(owner.getResources(), owner.iconSelected);
            // With filter false, the scaling does no bilinear smoothing.
            imageBitmap = Bitmap.createScaledBitmap(recommendedIcon,
                    owner.getResources().getInteger(R.integer.my_component_icon_output_x),
                    owner.getResources().getInteger(R.integer.my_component_icon_output_y),
                    false);
            imageType = "png";
        }

        // Both the encoded image and image_type come from whichever branch ran above.
        String base64Image = AppUtils.encodeBitmapToBase64(imageBitmap, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", base64Image);
        params.put("image_type", imageType);

        return params;
    }
}
