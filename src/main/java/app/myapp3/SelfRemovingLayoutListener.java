/*
 * Detaches itself from the dashboard root view's tree observer on the first global layout it
 * receives, and does nothing else.
 */
package app.myapp3;

import android.view.ViewTreeObserver;

public class SelfRemovingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyAppDashboardFragment layoutView;

    public SelfRemovingLayoutListener(MyAppDashboardFragment layoutView) {
        this.layoutView = layoutView;
    }

    @Override
    public void onGlobalLayout() {
        layoutView.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
