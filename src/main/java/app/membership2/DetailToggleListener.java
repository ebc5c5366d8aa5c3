/*
 * Shows or hides the detail section of the payment confirm screen. Each click is first logged to
 * analytics under the clicked view's resource entry name and the fragment's TAG. The section is
 * then collapsed if it is visible and expanded otherwise.
 */
package app.membership2;

import android.view.View;

import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;

public class DetailToggleListener implements View.OnClickListener {
    public final MembershipPaymentConfirmFragment fragment;

    public DetailToggleListener(MembershipPaymentConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), MembershipPaymentConfirmFragment.TAG);

        // Only View.VISIBLE counts as open, so a section that is INVISIBLE or GONE is expanded.
        if (fragment.views.detailLayout.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(fragment.views.detailLayout);
        } else {
            AppUtils.expand(fragment.views.detailLayout);
        }
    }
}
