/*
 * Header click handler that shows or hides an AdminViewHolder's detail section through AppUtils
 * animations and swaps the arrow icon to match.
 */
package app.report2;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ExpandDetailClickListener implements View.OnClickListener {
    public final AdminReportAdapter.AdminViewHolder holder;

    public ExpandDetailClickListener(AdminReportAdapter adapter, AdminReportAdapter.AdminViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view's visibility is the only state kept, so each tap flips it. A VISIBLE section
        // collapses with a down arrow, and any other state expands.
        if (this.holder.detailLayout.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(this.holder.detailLayout);
            this.holder.arrowImage.setImageResource(R.drawable.ic_arrow_down_circle);
            return;
        }
        AppUtils.expand(this.holder.detailLayout);
        this.holder.arrowImage.setImageResource(R.drawable.ic_arrow_up_circle);
    }
}
