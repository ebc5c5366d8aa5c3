/*
 * A Glide bitmap target that crops the loaded bitmap into a circle and puts it on the dialog's
 * photoView.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class AvatarBitmapTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final PointAdjustDialog fragment;

    public AvatarBitmapTarget(PointAdjustDialog fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        try {
            // If the dialog is detached when the image arrives, getContext() is null and the
            // bitmap is dropped.
            if (fragment.getContext() != null) {
                Resources resources = fragment.getContext().getResources();
                androidx.core.graphics.drawable.RoundedBitmapDrawable rounded = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);

                // Circle the image
                rounded.setCircular(true);
                fragment.views.photoView.setImageDrawable(rounded);
            }
        } catch (Exception e) {
            // Any exception while building or setting the drawable is printed and not rethrown, so
            // a failed avatar never crashes the load.
            e.printStackTrace();
        }
    }
}
