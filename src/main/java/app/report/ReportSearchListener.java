/*
 * Search box listener for the admin report. Submitting a query resets paging, stores the query and
 * reloads. Clearing a query that was not empty drops the loaded members and reloads without a
 * filter.
 */
package app.report;

import androidx.appcompat.widget.SearchView;

public class ReportSearchListener implements SearchView.OnQueryTextListener {
    public final AdminReportFragment fragment;

    public ReportSearchListener(AdminReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.resetPaging();
        fragment.searchQuery = query;
        fragment.loadReports();
        // Returning false lets the SearchView still run its default submit handling.
        return false;
    }

    // Reloads the full list once a previous query has been cleared.
    @Override
    public boolean onQueryTextChange(String newText) {
        // Example: with searchQuery "ali" and newText "", the list reloads. With no earlier query,
        // typing or clearing does nothing.
        boolean isEmpty = (fragment.searchQuery != null &&
                fragment.searchQuery.length() > 0 && newText.length() == 0);
        if (isEmpty) {
            // The members are cleared because the response listener appends each page to the
            // existing list.
            fragment.members.clear();
            fragment.resetPaging();
            fragment.searchQuery = newText;
            fragment.loadReports();
        }

        return false;
    }
}
