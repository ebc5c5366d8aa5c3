/*
 * Scrolls the partner setting form so the view with the given id sits at the top of its scroll
 * view. A viewId of 0 means there is no target, and nothing happens.
 */
package app.myapp3;

import androidx.annotation.NonNull;

public class PartnerSettingScrollToViewRunnable implements Runnable {

    public final PartnerSettingFragment fragment;
    public final int viewId;

    public PartnerSettingScrollToViewRunnable(@NonNull final PartnerSettingFragment fragment, final int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        if (viewId != 0) {
            fragment.views.scrollView.scrollTo(
                    0,
                    fragment.getView().findViewById(viewId).getTop());
        }
    }
}
