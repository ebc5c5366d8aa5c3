/*
 * Click handler for AdminReportAdapter rows that opens ReportAdminRegionActivity for the row's
 * user under the adapter's appId.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.report.ReportAdminRegionActivity;

import app.model.UserProfile;

public class AdminRegionClickListener implements View.OnClickListener {
    public final AdminReportAdapter owner;
    public final UserProfile item;

    public AdminRegionClickListener(AdminReportAdapter owner, UserProfile details) {
        this.owner = owner;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, ReportAdminRegionActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.owner.appId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", this.item.viewUid);
        // Launched through the host fragment with request code 660, so the result is delivered to
        // that fragment rather than to the adapter's context.
        this.owner.host.startActivityForResult(intent, 660);
    }
}
