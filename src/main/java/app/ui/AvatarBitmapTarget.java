package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that shows the loaded bitmap, cropped to a circle, in the dialog's photo view.
 */
public class AvatarBitmapTarget extends q3.b_2 {
    public final PointAdjustDialog fragment;

    public AvatarBitmapTarget(PointAdjustDialog fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    @Override
    public void l(Bitmap bitmap) {
        try {
            // A bitmap that arrives after the fragment has lost its context is dropped. Any
            // exception is only printed.
            if (fragment.getContext() != null) {
                Resources resources = fragment.getContext().getResources();
                d1.c_2 rounded = new d1.b_2(resources, bitmap);

                // Circle the image
                rounded.b(true);
                fragment.views.photoView.setImageDrawable(rounded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
