package app.adapter4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Puts a loaded bitmap on the row's progress bar icon. The adapter argument is not kept.
 */
public class IconBitmapTarget extends q3.c_2 {

    public final ProgressAdapter.ProgressHolder holder;

    public IconBitmapTarget(ProgressAdapter adapter, ProgressAdapter.ProgressHolder holder) {
        this.holder = holder;
    }


    @Override
    public void h(Object resource, r3.b_2 transition) {
        // The resource must be a Bitmap. Anything else throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        holder.bar.setIconImageBitmap(bitmap);
    }

    @Override
    public void j(Drawable placeholder) {

    }
}
