/*
 * Click handler that calls ReportMemberAdapter.showChangeImeiDialog for the clicked user with the
 * value 0.
 */
package app.report2;

import android.view.View;

import app.model.UserProfile;

public class AdminStatusClickListener implements View.OnClickListener {
    public final ReportMemberAdapter owner;
    public final UserProfile item;

    public AdminStatusClickListener(ReportMemberAdapter adapter, UserProfile details) {
        this.owner = adapter;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        ReportMemberAdapter.showChangeImeiDialog(this.owner, this.item, 0);
    }
}
