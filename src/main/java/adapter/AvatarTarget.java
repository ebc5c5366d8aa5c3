package adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that keeps the adapter and the row holder, so that the loaded bitmap lands in that
 * holder's profile image.
 */
public class AvatarTarget extends q3.b_2 {

    public final ReferralAdapter.ReferralViewHolder holder;
    public final ReferralAdapter adapter;

    public AvatarTarget(ReferralAdapter adapter, ImageView imageView,ReferralAdapter.ReferralViewHolder holder) {
        super(imageView);
        this.adapter=adapter;
        this.holder = holder;
    }

    @Override
    public void l(Bitmap resource) {
        // The drawable is built from the adapter context's resources, so nothing is set while that
        // context is null.
        if (adapter.context != null) {
            d1.c_2 roundedDrawable=new d1.b_2(adapter.context.getResources(), resource);
            roundedDrawable.b(true);
            this.holder.profileImage.setImageDrawable(roundedDrawable);
        }
    }

}
