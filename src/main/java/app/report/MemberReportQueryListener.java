/*
 * Connects the search box to MemberReportDetailFragment through fragment.title, which
 * MemberReportRequest sends as the query parameter. A submit always restarts paging and reloads.
 */
package app.report;

import androidx.appcompat.widget.SearchView;

public class MemberReportQueryListener implements SearchView.OnQueryTextListener {
    public final MemberReportDetailFragment fragment;

    public MemberReportQueryListener(MemberReportDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the box reloads only when a query was active. Paging restarts at page 1
        // and members is cleared.
        if((fragment.title != null)
                &&(fragment.title.length() > 0)
                &&(newText.length() == 0)) {
            fragment.resetPaging();
            fragment.members.clear();
            fragment.title = newText;
            fragment.loadMemberReport();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // An empty submit sets title to "", and MemberReportRequest still sends query with an
        // empty value because it only skips null.
        fragment.resetPaging();
        fragment.title = newText;
        fragment.loadMemberReport();

        // Returning false leaves the SearchView's default handling in place.
        return false;
    }
}
