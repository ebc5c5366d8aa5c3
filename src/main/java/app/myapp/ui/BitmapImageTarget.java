/*
 * Glide target that shows a loaded bitmap as a circle. The bitmap is wrapped in a circular
 * RoundedBitmapDrawable built from the owning adapter's context resources, and the drawable is set
 * on imageView, which can be a different view from the one given to the superclass.
 */
package app.myapp.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class BitmapImageTarget extends BitmapImageViewTarget {

    public final AppSwitchAdapter owner;
    public final ImageView imageView;

    public BitmapImageTarget(final AppSwitchAdapter owner, ImageView appLogoView, ImageView imageView) {
        super(appLogoView);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Bitmap result) {

        Resources res = owner.context.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res, result);
        drawable.setCircular(true);

        imageView.setImageDrawable(drawable);
    }
}
