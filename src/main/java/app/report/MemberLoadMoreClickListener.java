/*
 * Load-more click handler for ReportBalanceDetailFragment: it clears the loading flag, moves page
 * forward by one (page 2 becomes 3) and then calls loadReport.
 */
package app.report;

import android.view.View;

public class MemberLoadMoreClickListener implements View.OnClickListener {
    private final ReportBalanceDetailFragment fragment;

    public MemberLoadMoreClickListener(ReportBalanceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            this.fragment.loading = false;
            this.fragment.page += 1;
            this.fragment.loadReport();
    }
}
