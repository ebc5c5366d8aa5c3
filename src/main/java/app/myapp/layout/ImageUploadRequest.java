/*
 * Volley POST request that uploads an image picked by URI. Its getParams decodes the image and
 * scales it to the configured screenshot size unless uploadType is 3. It then Base64-encodes the
 * image and sends it with the user's token, language, image name, view uid and the file extension
 * taken from the URI path.
 */
package app.myapp.layout;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageUploadRequest extends StringRequest {

    public final MyAppPreviewFragment fragment;
    public final Uri imageUri;
    public final int uploadType;
    public final String imageName;
    public final String viewUid;

    // constructor
    public ImageUploadRequest(MyAppPreviewFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, Uri imageUri, int uploadType, String imageName, String viewUid) {
        super(method, url, responseListener, errorListener);

        // set variables
        this.fragment = fragment;
        this.imageUri = imageUri;
        this.uploadType = uploadType;
        this.imageName = imageName;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {

        // The extension comes from the URI path string and is used both for encoding and as
        // image_type.
        File imageFile = new File(this.imageUri.getPath());
        String extension = kotlin.io.FilesKt.getExtension(imageFile);

        Bitmap imageBitmap = null;

        try {
            if (fragment.getActivity() != null) {
                // ImageDecoder exists only from API 28, so older devices use
                // MediaStore.Images.Media.getBitmap.
                if (Build.VERSION.SDK_INT < 28) {
                    imageBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), this.imageUri);
                }
                else {
                    ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), this.imageUri);
                    imageBitmap = ImageDecoder.decodeBitmap(source);
                }

                // For uploadType 3 the bitmap keeps its decoded size; other types are scaled to
                // the my_app_play_store_screenshot_output x and y integers.
                if (this.uploadType != 3) {
                    imageBitmap = AppUtils.scaleBitmap(
                            imageBitmap,
                            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x),
                            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y)
                    );
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            // getParams declares no IOException, so the decoding failure is rethrown unchecked out
            // of getParams.
            throw new RuntimeException(e);
        }

        String imageString = AppUtils.encodeBitmapToBase64(imageBitmap, extension);

        HashMap<String, String> params = new HashMap<>();
        // Token and language are read from the fragment's session preferences when Volley builds
        // the body, not when the request was created.
        params.put("token", fragment.sessionPrefs.getUserToken());
        params.put("hl", fragment.sessionPrefs.getLanguage());
        params.put("name", this.imageName);
        params.put("view_uid", this.viewUid);
        params.put("image", imageString);
        params.put("image_type", extension);
        params.put("upload_type", String.valueOf(this.uploadType));

        return params;
    }
}
