/*
 * Glide target that turns the loaded bitmap into a circular RoundedBitmapDrawable and shows it in
 * a referral row's profile image, taking Resources from the owning ReferralAdapter's context.
 */
package adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class AvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    public final ReferralAdapter.ReferralViewHolder holder;
    public final ReferralAdapter adapter;

    public AvatarTarget(ReferralAdapter adapter, ImageView imageView,ReferralAdapter.ReferralViewHolder holder) {
        super(imageView);
        this.adapter=adapter;
        this.holder = holder;
    }

    @Override
    public void setResource(Bitmap resource) {
        // With a null adapter context the bitmap is dropped and the image view keeps what it
        // showed before.
        if (adapter.context != null) {
            androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable=androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(adapter.context.getResources(), resource);
            roundedDrawable.setCircular(true);
            this.holder.profileImage.setImageDrawable(roundedDrawable);
        }
    }

}
