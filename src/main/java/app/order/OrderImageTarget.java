package app.order;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class OrderImageTarget extends q3.b_2 {

    public final OrderDetailFragment fragment;

    public OrderImageTarget(OrderDetailFragment fragment, ImageView imageView) {
        super(imageView);

        this.fragment = fragment;
    }

    @Override
    public void l(final Bitmap bitmap) {
        // The image can arrive after the fragment detaches. Without a context there are no
        // resources, so drawing is skipped.
        if (fragment.getContext() == null) return;

        Resources res = fragment.getContext().getResources();
        d1.c_2 dr = new d1.b_2(res, bitmap);

        dr.b(true);

        fragment.detailHolder.roundedImage.setImageDrawable(dr);
    }
}
