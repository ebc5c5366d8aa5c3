/*
 * Click handler that opens the adapter's change-IMEI dialog for one member, passing the fixed code
 * 1 with the adapter and member.
 */
package app.report2;

import android.view.View;

import app.model.UserProfile;

public class MemberStatusListener implements View.OnClickListener {

  public final ReportMemberAdapter host;
  public final UserProfile item;

  public MemberStatusListener(ReportMemberAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    ReportMemberAdapter.showChangeImeiDialog(host, item, 1);
  }
}
