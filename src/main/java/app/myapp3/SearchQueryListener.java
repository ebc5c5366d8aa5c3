/*
 * Drives the search settings screen from a SearchView. Submitting a query adds it to the stored
 * history if it is new and shows the results. Clearing the text switches back to the
 * recent-searches list.
 */
package app.myapp3;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final MyAppSearchSettingsFragment owner;

    public SearchQueryListener(MyAppSearchSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        boolean searched = false;
        for (String search : owner.recentSearches) {
            // Matching ignores case, so "Shop" is not added again when "shop" is already in
            // recentSearches.
            if (search.toLowerCase().equals(query.toLowerCase()))
                searched = true;
        }
        if (!searched) {
            String temp = owner.prefs.getHistorySearch();
            // The history is one comma-joined string, so appending "tea" to "a,b" gives "a,b,tea".
            temp += "," + query;
            owner.prefs.setHistorySearch(temp);
        }
        // The recent list is reloaded after the history is written, so a new query appears in it.
        owner.loadRecentSearches();
        owner.searchQuery = query;
        MyAppSearchSettingsFragment.refreshResults(owner);
        owner.views.recentContainer.setVisibility(View.GONE);
        owner.views.resultContainer.setVisibility(View.VISIBLE);
        // Returning false lets the SearchView run its default submit handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a null or empty query changes the screen; other typing waits for submit.
        if (newText == null || newText.length() == 0) {
            owner.searchQuery = newText;
            MyAppSearchSettingsFragment.refreshResults(owner);
            owner.views.recentContainer.setVisibility(View.VISIBLE);
            owner.views.resultContainer.setVisibility(View.GONE);
        }
        return false;
    }
}
