package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives the loaded profile bitmap and shows it in the holder's image view as a rounded
 * drawable.
 */
public class RoundedBitmapTarget extends q3.b_2 {

    public final DriverDetailAdapter adapter;

    public final DriverDetailAdapter.DriverDetailViewHolder holder;

    public RoundedBitmapTarget(DriverDetailAdapter driverDetailAdapter, ImageView imageView, DriverDetailAdapter.DriverDetailViewHolder driverDetailViewHolder) {
        super(imageView);
        this.adapter = driverDetailAdapter;
        this.holder = driverDetailViewHolder;
    }

    @Override
    public void l(Bitmap bitmap) {
        // The drawable is built with the resources of the adapter's context.
        Resources resources = this.adapter.context.getResources();
        d1.c_2 roundedBitmapDrawable =
            new d1.b_2(resources, bitmap);
        roundedBitmapDrawable.b(true);
        this.holder.profileImage.setImageDrawable(roundedBitmapDrawable);
    }

}
