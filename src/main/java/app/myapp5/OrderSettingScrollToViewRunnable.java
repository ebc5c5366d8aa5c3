package app.myapp5;

/**
 * Scrolls the order settings so the view with the given id is at the top. An id of 0 means no
 * target.
 */
public class OrderSettingScrollToViewRunnable implements Runnable {
    public final MyAppOrderSettingFragment fragment;
    public final int viewId;

    public OrderSettingScrollToViewRunnable(MyAppOrderSettingFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        if (viewId != 0 && fragment.getView() != null) {
            fragment.views.orderScrollView.smoothScrollTo(0, fragment.getView().findViewById(viewId).getTop());
        }
    }
}
