/*
 * Click handler that expands or collapses the detail section of a driver report row. The section's
 * current visibility serves as the state: a visible section is collapsed and its arrow set to
 * point down, anything else is expanded with an up arrow.
 */
package app.report2;

import android.view.View;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class ExpandToggleListener implements View.OnClickListener {
    public final DriverDetailAdapter.DriverDetailViewHolder holder;

    public ExpandToggleListener(DriverDetailAdapter presenter, DriverDetailAdapter.DriverDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE and GONE both count as collapsed, so either one leads to expanding.
        if (holder.detailReportDriver.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(holder.detailReportDriver);
            holder.arrowReportDriver.setImageResource(R.drawable.ic_arrow_down_circle);
        } else {
            AppUtils.expand(holder.detailReportDriver);
            holder.arrowReportDriver.setImageResource(R.drawable.ic_arrow_up_circle);
        }
    }
}
