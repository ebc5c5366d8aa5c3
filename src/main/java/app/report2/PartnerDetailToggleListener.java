/*
 * Expands or collapses the detail section of a member row when it is clicked, and swaps the arrow
 * icon to match. It reads the section's current visibility to choose the direction.
 */
package app.report2;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class PartnerDetailToggleListener implements View.OnClickListener {

  public final ReportMemberAdapter.ReportMemberViewHolder holder;

  /**
   * Only the holder is kept; the adapter argument is not stored.
   */
  public PartnerDetailToggleListener(ReportMemberAdapter adapter, ReportMemberAdapter.ReportMemberViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Visible means open, so this tap collapses it and shows the down arrow; GONE or INVISIBLE
    // expands it.
    if (holder.detailReport.getVisibility() == View.VISIBLE) {
      AppUtils.collapse(holder.detailReport);
      holder.arrowReport.setImageResource(R.drawable.ic_arrow_down_circle);
    } else {
      AppUtils.expand(holder.detailReport);
      holder.arrowReport.setImageResource(R.drawable.ic_arrow_up_circle);
    }
  }
}
