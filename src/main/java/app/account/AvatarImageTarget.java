/*
 * Glide bitmap target that shows a loaded avatar as a circular drawable on the profile fragment's
 * accountPhoto view.
 */
package app.account;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class AvatarImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final AccountProfileFragment2 activity;

    public AvatarImageTarget(AccountProfileFragment2 activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // Skips the update when the fragment has no context, as after it is detached, because
        // resources are needed to build the drawable.
        if (activity.getContext() == null ) {
            return;
        }

        Resources resources = activity.getContext().getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
        // Crops the drawable to a circle sized by the bitmap's shorter side.
        drawable.setCircular(true);

        // The image is set on views.accountPhoto, not through the view given to the constructor.
        activity.views.accountPhoto.setImageDrawable(drawable);
    }
}
