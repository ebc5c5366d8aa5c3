/*
 * A Glide target that receives the decoded image as a Bitmap and places it as the icon of the held
 * holder's progress bar, which is not an ImageView.
 */
package app.adapter4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class IconBitmapTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final ProgressAdapter.ProgressHolder holder;

    public IconBitmapTarget(ProgressAdapter adapter, ProgressAdapter.ProgressHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast holds because ProgressAdapter builds the request with asBitmap.
        Bitmap bitmap = (Bitmap) resource;
        holder.bar.setIconImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
