/*
 * Click handler for AdminReportAdapter rows that opens AdminSettingActivity for the row's user,
 * identified by viewUid.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.admin.AdminSettingActivity;

import app.model.UserProfile;

public class AdminSettingClickListener implements View.OnClickListener {
    public final AdminReportAdapter owner;
    public final UserProfile item;

    public AdminSettingClickListener(AdminReportAdapter owner, UserProfile item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, AdminSettingActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", this.item.viewUid);
        // Started through the host fragment with request code 292, so the result goes back to that
        // fragment.
        this.owner.host.startActivityForResult(intent, 292);
    }
}
