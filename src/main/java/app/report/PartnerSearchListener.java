/*
 * Restarts PartnerSuspendForm's report when a query is submitted, or when the box is emptied after
 * a non-empty query; other text changes do nothing. Each path calls resetPaging before storing the
 * query and calling loadReport, and the clearing path also empties apps.
 */
package app.report;

import androidx.appcompat.widget.SearchView;

public class PartnerSearchListener implements SearchView.OnQueryTextListener {

    private final PartnerSuspendForm fragment;

    public PartnerSearchListener(PartnerSuspendForm report) {
        this.fragment = report;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.fragment.resetPaging();
        this.fragment.query = query;
        this.fragment.loadReport();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // user clear query string
        if (this.fragment.query != null && this.fragment.query.length() > 0 && newText.length() == 0) {
            this.fragment.resetPaging();
            this.fragment.apps.clear();
            this.fragment.query = newText;
            this.fragment.loadReport();
        }

        return false;
    }
}
