/*
 * Glide target that turns a loaded bitmap into a circular RoundedBitmapDrawable. It returns early
 * when the fragment no longer has a context, which happens if the load finishes after the fragment
 * is detached.
 */
package app.order;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class OrderImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    public final OrderDetailFragment fragment;

    public OrderImageTarget(OrderDetailFragment fragment, ImageView imageView) {
        super(imageView);

        this.fragment = fragment;
    }

    @Override
    public void setResource(final Bitmap bitmap) {
        if (fragment.getContext() == null) return;

        Resources res = fragment.getContext().getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable dr = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap);

        dr.setCircular(true);

        // The drawable goes to fragment.detailHolder.driverImage, not to the ImageView given to
        // the constructor.
        fragment.detailHolder.driverImage.setImageDrawable(dr);
    }
}
