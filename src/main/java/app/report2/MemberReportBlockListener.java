/*
 * Click handler that calls DriverDetailAdapter.showStatusConfirmation for the clicked user with
 * status 2. The status and unblock listeners pass 0 and 1.
 */
package app.report2;

import android.view.View;

import app.model.UserProfile;

public class MemberReportBlockListener implements View.OnClickListener {
    public final DriverDetailAdapter owner;
    public final UserProfile item;

    public MemberReportBlockListener(DriverDetailAdapter adapter, UserProfile user) {
        this.owner = adapter;
        this.item = user;
    }

    @Override
    public void onClick(View v) {
        DriverDetailAdapter.showStatusConfirmation(this.owner, this.item, 2);
    }
}
