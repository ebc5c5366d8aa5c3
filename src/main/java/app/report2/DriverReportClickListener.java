/*
 * Click handler for DriverDetailAdapter rows that opens MyAppDriverReportActivity. It passes the
 * adapter's apiKey as the selected app id and the user's viewUid as the selected user.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverReportActivity;

import app.model.UserProfile;

public class DriverReportClickListener implements View.OnClickListener {
    public final DriverDetailAdapter owner;
    public final UserProfile item;

    public DriverReportClickListener(DriverDetailAdapter adapter, UserProfile user) {
        this.owner = adapter;
        this.item = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, MyAppDriverReportActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.owner.apiKey);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", this.item.viewUid);
        // Started from the adapter's context with no request code, so no result comes back.
        this.owner.context.startActivity(intent);
    }
}
