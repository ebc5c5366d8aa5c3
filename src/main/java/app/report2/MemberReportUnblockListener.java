/*
 * Click handler that calls DriverDetailAdapter.showStatusConfirmation for the clicked user with
 * status 1. The block and status listeners pass 2 and 0.
 */
package app.report2;

import android.view.View;

import app.model.UserProfile;

public class MemberReportUnblockListener implements View.OnClickListener {
    public final DriverDetailAdapter owner;
    public final UserProfile item;

    public MemberReportUnblockListener(DriverDetailAdapter adapter, UserProfile details) {
        this.owner = adapter;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        DriverDetailAdapter.showStatusConfirmation(this.owner, this.item, 1);
    }
}
