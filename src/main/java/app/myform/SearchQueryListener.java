/*
 * Connects a SearchView to the report fragment's filter. Submitting stores the query and reapplies
 * the filter, while typing reapplies it only once the text is cleared.
 */
package app.myform;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final MyAppFormReportFragment owner;

    public SearchQueryListener(MyAppFormReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String q) {
        owner.query = q;
        MyAppFormReportFragment.applyFilter(owner);
        // Returning false leaves the SearchView's default submit action in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // only a cleared query re-filters while typing
        if (newText == null || newText.length() == 0) {
            // For example, deleting the last character sets query to "" and re-filters, while
            // typing "ab" changes nothing until it is submitted.
            owner.query = newText;
            MyAppFormReportFragment.applyFilter(owner);
        }
        return false;
    }
}
