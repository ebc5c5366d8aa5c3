/*
 * Glide target that takes the avatar bitmap loaded in AdminReportAdapter.onBindViewHolder and
 * shows it as a circular drawable in that row's profile image.
 */
package app.report2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class AdminAvatarTarget extends BitmapImageViewTarget {
    public final AdminReportAdapter owner;
    public final AdminReportAdapter.AdminViewHolder holder;

    public AdminAvatarTarget(AdminReportAdapter owner, ImageView imageView, AdminReportAdapter.AdminViewHolder adminViewHolder) {
        super(imageView);
        this.owner = owner;
        this.holder = adminViewHolder;
    }

    /**
     * Glide calls this with the decoded bitmap, and overriding it replaces the default plain
     * setImageBitmap.
     */
    @Override
    public void setResource(Bitmap bitmap) {
        // AndroidX Core
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(
                this.owner.context.getResources(), bitmap);

        // Crops the drawable to a circle whose diameter is the bitmap's shorter side, so a 120x80
        // bitmap becomes an 80-pixel circle.
        drawable.setCircular(true);
        // holder.profileImage is the same view the adapter passed to the constructor, so this
        // updates the target's own view.
        this.holder.profileImage.setImageDrawable(drawable);
    }
}
