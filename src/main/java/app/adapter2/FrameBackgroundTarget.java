/*
 * Glide target that places a loaded drawable as a FrameLayout's background and then fades it by
 * the opacity of a ScreenComponent. Glide calls onResourceReady once the image has loaded.
 */
package app.adapter2;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ScreenComponent;
import app.util2.AppUtils;

public class FrameBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final FrameLayout frame;
    public final ScreenComponent opacitySource;

    public FrameBackgroundTarget(LayoutDemoComponentPagerAdapter adapter,
                                 FrameLayout frame, ScreenComponent opacitySource) {
        this.frame = frame;
        this.opacitySource = opacitySource;
    }

    @Override
    public void onResourceReady(@NonNull Object o, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Drawable backgroundBitmap = (Drawable) o;
        frame.setBackground(backgroundBitmap);
        // The background is read back from the frame, so the alpha is applied to the drawable the
        // frame actually holds.
        Drawable background = frame.getBackground();
        // Alpha is scaled to the 0–255 range with integer division. For example, 50 becomes 50 *
        // 255 / 100 = 127, and 100 becomes 255.
        int alpha = opacitySource.alpha;
        int none = AppUtils.NONE;
        // Opacity is stored as a percentage
        background.setAlpha(alpha * 255 / 100);
    }
}
