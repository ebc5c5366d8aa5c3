/*
 * Drives sales search from the SearchView. Submitting a query resets paging and loads results for
 * that query. Clearing the text after a non-empty search reloads from page 1 with an empty query,
 * and other text edits send no request.
 */
package app.account;

import androidx.appcompat.widget.SearchView;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final AccountSalesFragment fragment;

    public SearchQueryListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Paging is reset before the new query is stored, so results start from the first page.
        fragment.resetPaging();
        fragment.searchQuery = query;
        fragment.loadSales(((MainAct) fragment.getActivity()).appUniqueId, fragment.searchQuery, fragment.category, fragment.orderStatus);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        boolean reset = false;

        // Example: after searching "shoe", clearing the box sets reset to true. If no search has
        // run, meaning searchQuery is null or empty, clearing does nothing, and typing "sh" never
        // triggers a load.
        if (fragment.searchQuery != null && fragment.searchQuery.length() > 0) {
            if (newText.length() == 0) {
                reset = true;
            }
        }

        if (reset) {
            fragment.currentPage = 1;
            // Old results are cleared so the unfiltered list does not append to the filtered one.
            fragment.items.clear();
            fragment.searchQuery = newText;
            fragment.loadSales(((MainAct) fragment.getActivity()).appUniqueId, fragment.searchQuery, fragment.category, fragment.orderStatus);
        }
        return false;
    }

}
