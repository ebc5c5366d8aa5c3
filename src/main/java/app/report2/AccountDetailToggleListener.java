/*
 * Expands or collapses the detail section of a balance row when it is clicked, and swaps the arrow
 * icon to match. It reads the section's current visibility to choose the direction, so each tap
 * reverses the last one.
 */
package app.report2;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class AccountDetailToggleListener implements View.OnClickListener {

  public final ReportBalanceAdapter.ReportBalanceViewHolder holder;

  /**
   * Only the holder is kept; the adapter argument is not stored.
   */
  public AccountDetailToggleListener(ReportBalanceAdapter adapter, ReportBalanceAdapter.ReportBalanceViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Visible means the section is open, so this tap collapses it and shows the down arrow; any
    // other state (GONE or INVISIBLE) expands it.
    if (holder.detailReportBalance.getVisibility() == View.VISIBLE) {
      AppUtils.collapse(holder.detailReportBalance);
      holder.arrowReportBalance.setImageResource(R.drawable.ic_arrow_down_circle);
    } else {
      AppUtils.expand(holder.detailReportBalance);
      holder.arrowReportBalance.setImageResource(R.drawable.ic_arrow_up_circle);
    }
  }
}
