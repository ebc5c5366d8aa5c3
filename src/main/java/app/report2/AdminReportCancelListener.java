/*
 * Click handler that calls PartnerReportAdapter.showStatusDialog for the clicked user with status
 * 0. Accept passes 2 and unblock passes 1.
 */
package app.report2;

import android.view.View;

import app.model.UserProfile;

public class AdminReportCancelListener implements View.OnClickListener {
    public final PartnerReportAdapter owner;
    public final UserProfile item;

    public AdminReportCancelListener(PartnerReportAdapter owner, UserProfile item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PartnerReportAdapter.showStatusDialog(this.owner, this.item, 0);
    }
}
