package app.myapp5;

import android.view.View;

/**
 * Finds the target view in the product settings layout and passes its top offset to the scroll
 * view.
 */
public class ScrollToViewRunnable implements Runnable {

    //region Fields

    public final ProductSettingFragment fragment;
    public final int viewId;

    //endregion

    /**
     * Initializes a new instance of ScrollToViewRunnable class
     * for product settings.
     *
     * @param fragment The caller fragment.
     * @param id The view ID.
     */
    public ScrollToViewRunnable(ProductSettingFragment fragment, int id) {
        this.fragment = fragment;
        viewId = id;
    }

    @Override
    public void run() {
        // An ID of 0 means no target, so nothing moves.
        if (viewId != 0) {
            View targetView = fragment.getView().findViewById(viewId);
            // getTop is measured from the view's parent, not from the scroll content.
            int scrollY = targetView.getTop();
            fragment.views.scrollView.smoothScrollTo(0, scrollY);
        }
    }

}
