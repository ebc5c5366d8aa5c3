package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class IconImageTarget extends q3.b_2 {
    public final ConversationDialog fragment;

    public IconImageTarget(ConversationDialog fragment, ImageView iconView) {
        super(iconView);
        this.fragment = fragment;
    }

    @Override
    public void l(Bitmap bitmap) {
        // The load can finish after the fragment detaches. With no context left, the bitmap is
        // dropped.
        if (fragment.getContext() != null) {
            Resources res = fragment.getContext().getResources();
            d1.c_2 dr = new d1.b_2(res, bitmap);
            dr.b(true);
            fragment.holder.iconView.setImageDrawable(dr);
        }
    }
}
