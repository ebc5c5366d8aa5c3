/*
 * Load-more handler for DriverReportFragment. It clears the loaded flag and advances currentPage
 * before calling loadReports, so that call runs with the next page number, e.g. page 1 becomes 2.
 */
package app.report;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final DriverReportFragment fragment;

    public ReloadClickListener(DriverReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loaded = false;
        fragment.currentPage++;
        fragment.loadReports();
    }
}
