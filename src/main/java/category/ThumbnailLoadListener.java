/*
 * Glide listener for the category banner that stretches the loaded image to fill the view.
 */
package category;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

public class ThumbnailLoadListener implements com.bumptech.glide.request.RequestListener {

    public final CategoryFragment fragment;

    public ThumbnailLoadListener(final CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model,
                     final com.bumptech.glide.request.target.Target target,
                     final com.bumptech.glide.load.DataSource dataSource,
                     final boolean isFirstResource) {

        // Set only when the real image arrives, so the placeholder keeps the view's own scale
        // type.
        fragment.holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

        // Returning false lets Glide still put the image into the target; onLoadFailed does the
        // same for its error handling.
        return false;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model,
                     final com.bumptech.glide.request.target.Target target,
                     final boolean isFirstResource) {
        return false;
    }
}
