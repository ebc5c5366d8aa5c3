/*
 * Reloads ReportBalanceDetailFragment from its first page when a query is submitted, or when the
 * search box is emptied after a non-empty query; typing alone starts no request. Both paths set
 * page to 1 and clear apps before storing the query, so each reload starts with an empty list.
 */
package app.report;

import androidx.appcompat.widget.SearchView;

/**
 * MemberSearchListener
 * <p>
 * Handle search events for ReportBalanceDetailFragment
 */

public class MemberSearchListener implements SearchView.OnQueryTextListener {

    private final ReportBalanceDetailFragment fragment;

    public MemberSearchListener(ReportBalanceDetailFragment report) {
        this.fragment = report;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.fragment.page = 1;
        this.fragment.apps.clear();
        this.fragment.query = query;
        this.fragment.loadReport();

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // user clear query string
        if (this.fragment.query != null && this.fragment.query.length() > 0 && newText.length() == 0) {
            this.fragment.page = 1;
            this.fragment.apps.clear();
            this.fragment.query = newText;
            this.fragment.loadReport();
        }

        return false;
    }
}
