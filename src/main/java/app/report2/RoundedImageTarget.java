/*
 * Glide target that turns a loaded bitmap into a circular drawable, using the resources of the
 * adapter's context.
 */
package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class RoundedImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final PartnerReportAdapter adapter;
    public final PartnerReportAdapter.PartnerViewHolder holder;


    public RoundedImageTarget(PartnerReportAdapter adapter, ImageView view, PartnerReportAdapter.PartnerViewHolder holder) {
        super(view);

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void setResource(final Bitmap bitmap) {
        final Resources resources = adapter.context.getResources();
        final androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmap = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
        roundedBitmap.setCircular(true);
        // The drawable goes to holder.imageProfile, not to the target's own view; the two are the
        // same only when the constructor receives that image view.
        holder.imageProfile.setImageDrawable(roundedBitmap);
    }
}
