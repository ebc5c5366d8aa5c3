/*
 * Glide target that turns the loaded bitmap into a circular drawable and places it in the
 * ConversationDialog holder's right customer driver icon.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ProductIconImageTarget extends BitmapImageViewTarget {

    private final ConversationDialog fragment;

    public ProductIconImageTarget(ConversationDialog fragment, ImageView productIcon) {
        super(productIcon);
        this.fragment = fragment;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Glide may deliver after the dialog is detached; with no context the bitmap is dropped.
        if (fragment.getContext() == null) {
            return;
        }
        Resources res = fragment.getContext().getResources();

        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(res, resource);
        drawable.setCircular(true);

        // Writes to the holder's view directly rather than through the base target's own view.
        fragment.holder.iconCustomerDriverRight.setImageDrawable(drawable);
    }
}
