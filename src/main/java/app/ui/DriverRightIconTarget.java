/*
 * Glide bitmap target that turns the loaded image into a circular drawable and shows it on the
 * conversation dialog's right-hand driver icon.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class DriverRightIconTarget extends BitmapImageViewTarget {

    public final ConversationDialog owner;

    public DriverRightIconTarget(ConversationDialog owner, ImageView imageView) {
        super(imageView);
        this.owner = owner;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // Skipped when the dialog has no context, because Resources are needed to build the
        // drawable.
        if (this.owner.getContext() != null) {
            Resources resources = this.owner.getContext().getResources();
            androidx.core.graphics.drawable.RoundedBitmapDrawable bitmapDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
            // Circular mode sets the corner radius to half the bitmap's smaller side.
            bitmapDrawable.setCircular(true);

            // The image goes to the icon in owner.holder; super is not called.
            owner.holder.iconDriverPartnerRight.setImageDrawable(bitmapDrawable);
        }
    }
}
