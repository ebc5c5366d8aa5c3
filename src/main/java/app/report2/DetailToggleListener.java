/*
 * Shows or hides a partner row's detail panel on each click, and swaps the arrow icon to match the
 * direction of the change.
 */
package app.report2;

import android.view.View;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class DetailToggleListener implements View.OnClickListener {

    public final PartnerReportAdapter.PartnerViewHolder holder;

    public DetailToggleListener(PartnerReportAdapter partnerReportAdapter, PartnerReportAdapter.PartnerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The panel's visibility is the only state checked, so the arrow is reset on every click
        // and always matches the animation just started.
        if (holder.detailReport.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(holder.detailReport);
            holder.arrowReport.setImageResource(R.drawable.ic_arrow_down_circle);
        } else {
            AppUtils.expand(holder.detailReport);
            holder.arrowReport.setImageResource(R.drawable.ic_arrow_up_circle);
        }
    }
}
