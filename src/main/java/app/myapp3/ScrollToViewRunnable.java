/*
 * Smoothly scrolls the driver settings scroll view vertically to the target view's top offset
 * within its parent; a target id of 0 does nothing.
 */
package app.myapp3;

public class ScrollToViewRunnable implements Runnable {

    public final DriverSettingFragment fragment;
    public final int scrollTargetId;

    public ScrollToViewRunnable(final DriverSettingFragment fragment, final int scrollTargetId) {
        this.fragment = fragment;
        this.scrollTargetId = scrollTargetId;
    }

    @Override
    public void run() {
        if (scrollTargetId != 0) {
            fragment.views.scrollView.smoothScrollTo(0, fragment.getView().findViewById(scrollTargetId).getTop());
        }
    }

}
