/*
 * Opens the balance report screen for one user when clicked. The adapter's token goes in as the
 * selected app id and the item's viewUid as the selected user view id.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalanceReportActivity;

import app.model.UserProfile;

public class BalanceReportListener implements View.OnClickListener {

  public final ReportBalanceAdapter host;
  public final UserProfile item;

  public BalanceReportListener(ReportBalanceAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // The intent is started from the adapter's context; a non-Activity context would need a
    // new-task flag, which is not set here.
    Intent intent = new Intent(host.context, MyAppBalanceReportActivity.class);
    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", host.token);
    intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", item.viewUid);
    host.context.startActivity(intent);
  }
}
