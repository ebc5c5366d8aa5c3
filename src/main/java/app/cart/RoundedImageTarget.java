/*
 * Glide target that turns the loaded bitmap into a circular RoundedBitmapDrawable built with the
 * fragment's resources. The target is bound to v through the super constructor, while the finished
 * drawable is set on vParent, stored as imageView.
 */
package app.cart;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class RoundedImageTarget extends BitmapImageViewTarget {
    public final CartServiceVariantFragment cartServiceFragment;
    public final ImageView imageView;

    public RoundedImageTarget(CartServiceVariantFragment cartServiceFragment, ImageView v, ImageView vParent) {
        super(v);
        this.cartServiceFragment = cartServiceFragment;
        this.imageView = vParent;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // A fragment that is no longer attached has no context; the bitmap is then dropped instead
        // of reading resources from null.
        if (cartServiceFragment.getContext() != null) {
            Resources res = cartServiceFragment.getContext().getResources();
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res, bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        }
    }
}
