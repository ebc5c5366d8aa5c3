/*
 * Load-more click handler for PartnerSuspendForm: it clears loading, raises page by one (page 2
 * becomes 3) and calls loadReport.
 */
package app.report;

import android.view.View;

public class PartnerLoadMoreClickListener implements View.OnClickListener {
    private final PartnerSuspendForm fragment;

    public PartnerLoadMoreClickListener(PartnerSuspendForm report) {
        this.fragment = report;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loading = false;
        this.fragment.page += 1;
        this.fragment.loadReport();
    }
}
