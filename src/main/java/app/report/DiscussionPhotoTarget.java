package app.report;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that puts the loaded bitmap into the discussion photo view.
 */
public class DiscussionPhotoTarget extends q3.b_2 {
    public DiscussionPhotoTarget(DiscussionFragment fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    public final DiscussionFragment fragment;

    @Override
    public void l(Bitmap bitmap) {
        // Skipped once the fragment has no context, because resources are needed to build the
        // drawable.
        if (fragment.getContext() != null) {
            Resources resources = fragment.getContext().getResources();
            d1.c_2 dr =
                    new d1.b_2(resources, bitmap);
            dr.b(true);
            fragment.views.photo.setImageDrawable(dr);
        }
    }
}
