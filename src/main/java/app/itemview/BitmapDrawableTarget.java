/*
 * Glide target that shows a loaded bitmap cropped to a circle: the bitmap is wrapped in a circular
 * RoundedBitmapDrawable and set on the second ImageView given to the constructor.
 */
package app.itemview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapDrawableTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final DriverDetailFragment fragment;
    public final ImageView imageView;

    /**
     * view goes to Glide's base target, while targetImageView is the one that receives the
     * drawable; both may be the same view.
     */
    public BitmapDrawableTarget(DriverDetailFragment fragment, ImageView view, ImageView targetImageView) {
        super(view);
        this.fragment = fragment;
        this.imageView = targetImageView;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // A detached fragment has no context, so the bitmap is dropped instead of failing on
        // getResources.
        if (fragment.getContext() != null) {
            Resources resources = fragment.getContext().getResources();
            androidx.core.graphics.drawable.RoundedBitmapDrawable roundBitmap =
                    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);

            roundBitmap.setCircular(true);
            imageView.setImageDrawable(roundBitmap);
        }
    }
}
