/*
 * Logs the click, then toggles the fragment's detail layout via AppUtils: collapse when it is
 * VISIBLE, expand in any other state, INVISIBLE and GONE included.
 */
package app.membership2;

import android.view.View;

import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;

public class ToggleVisibilityListener implements View.OnClickListener {
    public final MembershipPaymentSelectionFragment owner;

    public ToggleVisibilityListener(MembershipPaymentSelectionFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(owner.analytics,
                owner.getResources().getResourceEntryName(view.getId()), MembershipPaymentSelectionFragment.TAG);
        if (owner.views.detailLayout.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.detailLayout);
        }
        else {
            AppUtils.expand(owner.views.detailLayout);
        }

    }
}
