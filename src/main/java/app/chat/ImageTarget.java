/*
 * Glide bitmap target that shows a loaded image as a circle. setResource wraps the bitmap in a
 * RoundedBitmapDrawable, turns on circular clipping using the adapter context's resources, and
 * places the result in the row holder's photo view.
 */
package app.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

    public final ConversationAdapter owner;
    public final ConversationAdapter.MessageViewHolder holder;

    public ImageTarget(ConversationAdapter owner, ImageView imageView, ConversationAdapter.MessageViewHolder holder) {
        super(imageView);

        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        Resources res = owner.context.getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap);
        circularBitmapDrawable.setCircular(true);
        // The drawable is set on holder.photo directly rather than through the view given to the
        // base target's constructor.
        holder.photo.setImageDrawable(circularBitmapDrawable);
    }
}
