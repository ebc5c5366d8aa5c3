/*
 * Feeds the order report's search box into its filter. A submit stores the query and applies the
 * filter. While the user types, it does so only when the text becomes null or empty, so clearing
 * the box reapplies the filter without waiting for a submit.
 */
package app.myform;

import androidx.appcompat.widget.SearchView;

public class OrderReportSearchQueryListener implements SearchView.OnQueryTextListener {
    public final OrderReportFragment fragment;

    public OrderReportSearchQueryListener(OrderReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText == null || newText.length() == 0) {
            fragment.query = newText;
            OrderReportFragment.applyFilter(fragment);
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.query = query;
        OrderReportFragment.applyFilter(fragment);
        return false;
    }
}
