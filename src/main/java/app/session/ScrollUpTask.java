/*
 * A Runnable that scrolls a NestedScrollView fully to its top, so the scroll can be posted and run
 * later.
 */
package app.session;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollUpTask implements Runnable {
    public final NestedScrollView scrollView;

    public ScrollUpTask(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_UP);
    }
}
