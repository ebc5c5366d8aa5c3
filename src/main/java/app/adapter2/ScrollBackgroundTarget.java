/*
 * Glide target that places a loaded drawable as a ScrollView's background and fades it by the
 * opacity of a ScreenComponent. Glide calls onResourceReady once the image has loaded.
 */
package app.adapter2;

import android.graphics.drawable.Drawable;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ScreenComponent;
import app.util2.AppUtils;

public class ScrollBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final ScrollView scroll;
    public final ScreenComponent opacitySource;

    public ScrollBackgroundTarget(LayoutDemoComponentPagerAdapter adapter,
                                  ScrollView scroll, ScreenComponent opacitySource) {
        this.scroll = scroll;
        this.opacitySource = opacitySource;
    }

    @Override
    public void onResourceReady(@NonNull Object o, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Drawable backgroundBitmap = (Drawable) o;
        scroll.setBackground(backgroundBitmap);
        // The background is read back from the scroll view, so the alpha is applied to the
        // drawable the view actually holds.
        Drawable background = scroll.getBackground();
        // Alpha is scaled to the 0–255 range with integer division. For example, 40 becomes 40 *
        // 255 / 100 = 102, and 0 makes the background fully transparent.
        int alpha = opacitySource.alpha;
        int none = AppUtils.NONE;
        // Opacity is stored as a percentage
        background.setAlpha(alpha * 255 / 100);
    }
}
