/*
 * Glide bitmap target that shows a loaded photo as a circle on the PointHistoryFragment's photo
 * view, rather than on the view passed to the constructor.
 */
package app.report;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class DiscussionPhotoTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public DiscussionPhotoTarget(PointHistoryFragment fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    public final PointHistoryFragment fragment;

    @Override
    public void setResource(Bitmap bitmap) {
        // A fragment no longer attached has no context, so the bitmap is dropped instead of
        // reading resources from null.
        if (fragment.getContext() != null) {
            Resources resources = fragment.getContext().getResources();
            androidx.core.graphics.drawable.RoundedBitmapDrawable dr =
                    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
            dr.setCircular(true);
            fragment.views.photo.setImageDrawable(dr);
        }
    }
}
