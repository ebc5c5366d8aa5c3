package app.myapp5;

/**
 * Scrolls the security settings so the view with the given id is at the top. An id of 0 means no
 * target.
 */
public class ScrollToViewSmoothRunnable implements Runnable {
    public final MyAppSecurityFragment fragment;
    public final int viewId;

    public ScrollToViewSmoothRunnable(MyAppSecurityFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        if (viewId != 0 && fragment.getView() != null) {
            fragment.views.scrollView.smoothScrollTo(0, fragment.getView().findViewById(viewId).getTop());
        }
    }
}
