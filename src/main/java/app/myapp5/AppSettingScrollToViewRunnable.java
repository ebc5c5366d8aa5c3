/*
 * Scrolls the settings fragment's NestedScrollView so a chosen child view's top edge comes to the
 * top of the visible area, animated over 250 ms.
 */
package app.myapp5;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class AppSettingScrollToViewRunnable implements Runnable {

    public final MyAppSettingFragment fragment;
    public final int viewId;

    public AppSettingScrollToViewRunnable(MyAppSettingFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // A viewId of 0 means there is no target, so nothing scrolls.
        if (viewId != 0) {
            NestedScrollView scrollView = fragment.settingViews.scrollView;
            View view = fragment.getView().findViewById(viewId);
            int top = view.getTop();
            // smoothScrollBy takes distances, not positions: x brings the horizontal scroll back
            // to 0, and y moves from the current scrollY to the view's top within its parent, e.g.
            // top 800 and scrollY 300 scroll down by 500.
            int x = 0 - scrollView.getScrollX();
            int y = top - scrollView.getScrollY();
            scrollView.smoothScrollBy(x, y, 250);
        }
    }
}
