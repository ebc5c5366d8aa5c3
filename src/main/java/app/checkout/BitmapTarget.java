package app.checkout;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image loading ends in l(Bitmap) below.
 */
public class BitmapTarget extends q3.b_2 {
    public final WebFragment fragment;
    public final ImageView imageView;

    public BitmapTarget(WebFragment fragment, ImageView targetView, ImageView imageView) {
        super(targetView);

        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void l(Bitmap myBitmap) {
        Resources resources = fragment.context.getResources();
        d1.c_2 roundedDrawable = new d1.b_2(resources, myBitmap);
        roundedDrawable.b(true);
        // The drawable goes to imageView, not to the view given to super, and the two may be
        // different views.
        imageView.setImageDrawable(roundedDrawable);
    }
}
