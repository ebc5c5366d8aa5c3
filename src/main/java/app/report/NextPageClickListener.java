/*
 * Click handler that moves the admin report to the next page. It clears loaded, increments
 * currentPage and reloads. The response listener then appends the new page to the existing list.
 */
package app.report;

import android.view.View;

public class NextPageClickListener implements View.OnClickListener {
    public final AdminReportFragment fragment;

    public NextPageClickListener(AdminReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loaded = false;
        // The page is raised before loadReports so the request reads the new page number.
        fragment.currentPage = fragment.currentPage + 1;
        fragment.loadReports();
    }
}
