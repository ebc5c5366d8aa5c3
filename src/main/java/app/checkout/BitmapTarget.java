/*
 * Glide target that wraps each loaded bitmap in a circular RoundedBitmapDrawable, using the
 * fragment's context resources, and shows it in imageView. imageView is a separate field from the
 * targetView given to the superclass, and this override sets only imageView.
 */
package app.checkout;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final WebFragment fragment;
    public final ImageView imageView;

    public BitmapTarget(WebFragment fragment, ImageView targetView, ImageView imageView) {
        super(targetView);

        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Bitmap myBitmap) {
        Resources resources = fragment.context.getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, myBitmap);
        // setCircular crops the drawable to a circle that fits the bitmap's smaller side.
        roundedDrawable.setCircular(true);
        imageView.setImageDrawable(roundedDrawable);
    }
}
