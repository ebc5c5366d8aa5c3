/*
 * Passes the web fragment's order status layout to AppUtils.collapse when it is visible. Clicks
 * while it is invisible or gone do nothing.
 */
package app.checkout;

import android.view.View;

import app.util2.AppUtils;

public class HideInfoClickListener implements View.OnClickListener {
    public final WebFragment owner;

    public HideInfoClickListener(final WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.views.orderStatusLayout.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.orderStatusLayout);
        }
    }
}
