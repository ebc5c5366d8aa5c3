/*
 * Glide target that makes a loaded bitmap circular with RoundedBitmapDrawable and sets it on the
 * ConversationDialog holder's iconDriverPartnerLeft view.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class IconImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final ConversationDialog fragment;

    public IconImageTarget(ConversationDialog fragment, ImageView iconView) {
        super(iconView);
        this.fragment = fragment;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // Skipped once the fragment has no context, since resources are needed to build the
        // drawable.
        if (fragment.getContext() != null) {
            Resources res = fragment.getContext().getResources();
            androidx.core.graphics.drawable.RoundedBitmapDrawable dr = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap);
            dr.setCircular(true);
            fragment.holder.iconDriverPartnerLeft.setImageDrawable(dr);
        }
    }
}
