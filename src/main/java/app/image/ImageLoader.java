package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageLoader {

    /** Starts loading url as a bitmap, for a bitmap target. */
    public static RequestBuilder<Bitmap> loadImage(Context context, String url) {
        return Glide.with(context).asBitmap().load(url);
    }
}
