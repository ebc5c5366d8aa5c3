package app.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the store list on every change of the search text. Submit is left to the default
 * handling, since filtering already happens while typing.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final StoreListBottomSheet fragment;

    public SearchQueryListener(StoreListBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.searchQuery = newText;
        StoreListBottomSheet.applySearchFilter(fragment);
        return false;
    }
}
