/*
 * Scrolls a NestedScrollView back to its top. The slider setup posts it after resizing the slider,
 * so the view starts at the top.
 */
package app.session;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollRunnable implements Runnable {
    public final NestedScrollView view;

    public ScrollRunnable(NestedScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.fullScroll(View.FOCUS_UP);
    }
}
