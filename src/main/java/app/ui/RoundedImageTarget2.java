package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.BaseImageTarget;

public class RoundedImageTarget2 extends BaseImageTarget {

    public final ConversationDialog owner;

    public RoundedImageTarget2(ConversationDialog owner, ImageView imageView) {
        super(imageView);
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A bitmap that arrives after the owner has lost its context is dropped. The drawable is
        // set on the owner's holder image.
        if (this.owner.getContext() != null) {
            Resources resources = this.owner.getContext().getResources();
            d1.c_2 bitmapDrawable = new d1.b_2(resources, bitmap);
            bitmapDrawable.b(true);

            owner.holder.imageView.setImageDrawable(bitmapDrawable);
        }
    }
}
