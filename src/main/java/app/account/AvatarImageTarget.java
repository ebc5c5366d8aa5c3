package app.account;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class AvatarImageTarget extends q3.b_2 {
    public final AccountProfileFragment2 activity;

    public AvatarImageTarget(AccountProfileFragment2 activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    /**
     * The bitmap can arrive after the fragment is detached, so a null context ends the call.
     */
    @Override
    public void l(Bitmap bitmap) {
        if (activity.getContext() == null ) {
            return;
        }

        Resources resources = activity.getContext().getResources();
        d1.c_2 drawable = new d1.b_2(resources, bitmap);
        drawable.b(true);

        // The image is set on views.profileImage, not through the view given to the constructor.
        activity.views.profileImage.setImageDrawable(drawable);
    }
}
