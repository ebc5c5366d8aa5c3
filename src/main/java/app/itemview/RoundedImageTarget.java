/*
 * A Glide bitmap target that shows a loaded image as a circle on a given image view. It skips the
 * update once the detail fragment no longer has a context.
 */
package app.itemview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class RoundedImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    public final ItemDetailFragment2 fragment;
    public final ImageView imageView;

    /**
     * The base target and the view that is drawn into are passed separately; setResource writes
     * only to imageView.
     */
    public RoundedImageTarget(ItemDetailFragment2 fragment, ImageView target, ImageView imageView) {
        super(target);
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Bitmap resource) {
        // A null context means the fragment is no longer attached, so the bitmap is dropped
        // instead of reading resources without a context.
        if (fragment.getContext() != null) {
            Resources res = fragment.getContext().getResources();
            // Show the loaded bitmap as a circular drawable
            androidx.core.graphics.drawable.RoundedBitmapDrawable rounded = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, resource);
            rounded.setCircular(true);
            imageView.setImageDrawable(rounded);
        }
    }
}
