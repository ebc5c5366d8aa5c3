/*
 * A Glide target that turns the loaded bitmap into a circular drawable and puts it on the holder's
 * iconCustomerPartnerLeft view of the dialog.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class CustomerLeftIconTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final ConversationDialog owner;

    public CustomerLeftIconTarget(ConversationDialog owner, ImageView imageView){
        super(imageView);
        this.owner = owner;
    }
    @Override
    public void setResource(Bitmap bitmap) {
        // The bitmap can arrive after the dialog is detached. With no context it is dropped.
        if(owner.getContext() != null) {
            Resources res = owner.getContext().getResources();
            androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap);
            // For a 100 by 80 bitmap, the corner radius becomes 40, half the shorter side.
            drawable.setCircular(true);

            owner.holder.iconCustomerPartnerLeft.setImageDrawable(drawable);
        }
    }
}
