/*
 * Smooth-scrolls the fragment's navigation scroll view vertically to the top offset of the view
 * with viewId. A viewId of 0 means no target and leaves the scroll position unchanged.
 */
package app.myapp5;

public class InterfaceUserScrollToViewRunnable implements Runnable {

    public final MyAppInterfaceUserSettingFragment fragment;
    public final int viewId;

    public InterfaceUserScrollToViewRunnable(MyAppInterfaceUserSettingFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        if (viewId != 0) {
            fragment.views.navigationScrollView.smoothScrollTo(0, fragment.getView().findViewById(viewId).getTop());
        }
    }
}
