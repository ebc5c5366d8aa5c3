/*
 * Uploads the CTA menu fragment's chosen background image as base64 text, together with a name and
 * view id. The image is decoded and encoded inside getParams, so the work happens when Volley
 * builds the request body, and the fragment's backgroundUri and activity must still be present
 * then.
 */
package app.mycomponent;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;


import app.util2.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CtaMenuImageUploadRequest extends StringRequest {

    public final String name;
    public final String viewUid;
    public final MyComponentCtaMenuFormFragment fragment;

    public CtaMenuImageUploadRequest(MyComponentCtaMenuFormFragment fragment, int method, String url, Response.Listener<String> response, Response.ErrorListener error, String name, String viewUid) {
        super(method, url, response, error);
        this.fragment = fragment;
        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public Map<String, String> getParams() {
        // The file extension of the URI path, for example png for a path ending in bg.png, is
        // passed to the encoder and sent as image_type.
        String imageType = kotlin.io.FilesKt.getExtension(new File(fragment.backgroundUri.getPath()));
        Bitmap bmp = null;
        try {
            // Below API 28 the MediaStore decoder is used; from 28 on, ImageDecoder, which exists
            // only from that level.
            if (Build.VERSION.SDK_INT < 28) {
                bmp = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.backgroundUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.backgroundUri);
                bmp = ImageDecoder.decodeBitmap(source);
            }

        } catch (IOException e) {
            // Rethrown unchecked because getParams cannot throw IOException.
            throw new IllegalStateException("Could not decode background image", e);
        }
        String mImage = AppUtils.encodeBitmapToBase64(bmp, imageType);

        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("name", name);
        params.put("view_uid", viewUid);
        params.put("image", mImage);
        params.put("image_type", imageType);
        return params;
    }
}
