/*
 * Click handler that opens the adapter's change-status dialog for one member, passing the fixed
 * code -1 with the adapter and member.
 */
package app.report2;

import android.view.View;

import app.model.UserProfile;

public class MemberDebitListener implements View.OnClickListener {

  public final ReportMemberAdapter host;
  public final UserProfile item;

  public MemberDebitListener(ReportMemberAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    ReportMemberAdapter.showChangeStatusDialog(host, item, -1);
  }
}
