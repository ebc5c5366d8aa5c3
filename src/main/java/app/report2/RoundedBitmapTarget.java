/*
 * A Glide bitmap target that shows each loaded photo as a circle in a driver row's profile image.
 * setResource wraps the bitmap in a circular RoundedBitmapDrawable built with the adapter
 * context's resources, so density follows the app's display metrics, and sets it on the holder's
 * image view.
 */
package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class RoundedBitmapTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    public final DriverDetailAdapter adapter;

    public final DriverDetailAdapter.DriverDetailViewHolder holder;

    public RoundedBitmapTarget(DriverDetailAdapter driverDetailAdapter, ImageView imageView, DriverDetailAdapter.DriverDetailViewHolder driverDetailViewHolder) {
        super(imageView);
        this.adapter = driverDetailAdapter;
        this.holder = driverDetailViewHolder;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        Resources resources = this.adapter.context.getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable =
            androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
        roundedBitmapDrawable.setCircular(true);
        this.holder.profileImage.setImageDrawable(roundedBitmapDrawable);
    }

}
