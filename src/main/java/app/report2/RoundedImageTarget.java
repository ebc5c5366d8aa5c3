package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class RoundedImageTarget extends q3.b_2 {
    public final PartnerReportAdapter adapter;
    public final PartnerReportAdapter.PartnerViewHolder holder;


    public RoundedImageTarget(PartnerReportAdapter adapter, ImageView view, PartnerReportAdapter.PartnerViewHolder holder) {
        super(view);

        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Receives the loaded bitmap and sets the result on holder.imageProfile, using resources from
     * the adapter's context.
     */
    @Override
    public void l(final Bitmap bitmap) {
        final Resources resources = adapter.context.getResources();
        final d1.c_2 roundedBitmap = new d1.b_2(resources, bitmap);
        roundedBitmap.b(true);
        holder.imageProfile.setImageDrawable(roundedBitmap);
    }
}
