package app.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageTarget extends q3.b_2 {

    public final ConversationAdapter owner;
    public final ConversationAdapter.MessageViewHolder holder;

    public ImageTarget(ConversationAdapter owner, ImageView imageView, ConversationAdapter.MessageViewHolder holder) {
        super(imageView);

        this.owner = owner;
        this.holder = holder;
    }

    /**
     * The loaded bitmap is wrapped in a drawable built with the owner's resources and set on
     * holder.photo.
     */
    @Override
    public void l(Bitmap bitmap) {
        Resources res = owner.context.getResources();
        d1.c_2 circularBitmapDrawable = new d1.b_2(res, bitmap);
        circularBitmapDrawable.b(true);
        holder.photo.setImageDrawable(circularBitmapDrawable);
    }
}
