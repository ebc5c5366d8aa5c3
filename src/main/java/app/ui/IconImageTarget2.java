package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class IconImageTarget2 extends q3.b_2 {
    public final ConversationDialog owner;

    public IconImageTarget2(ConversationDialog owner1, ImageView imageView){
        super(imageView);
        owner = owner1;
    }
    @Override
    public void l(Bitmap bitmap) {
        // The bitmap can arrive after the dialog is detached. With no context it is dropped.
        if(owner.getContext() != null) {
            Resources res = owner.getContext().getResources();
            d1.c_2 drawable = new d1.b_2(res, bitmap);
            drawable.b(true);

            owner.views.iconImage.setImageDrawable(drawable);
        }
    }
}
