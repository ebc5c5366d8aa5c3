package app.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageRequests {

    /** Rounds the loaded image's corners by radius pixels. */
    public static RequestBuilder<Drawable> applyOption(int radius, RequestBuilder<Drawable> request) {
        return request.transform(new RoundedCorners(radius));
    }
}
