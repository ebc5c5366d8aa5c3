/*
 * Drives the place list's search: submitting reloads from the first page, and clearing a non-empty
 * query reloads the list with an empty query.
 */
package app.mylist3;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
	public final MyListPlaceFragment owner;

	public SearchQueryListener(MyListPlaceFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Only a change from a non-empty query to an empty one reloads; other typing does nothing.
		// Returning false keeps the SearchView's default handling.
		if (owner.searchQuery != null && owner.searchQuery.length() > 0
				&& newText.length() == 0) {
			owner.page = 1;
			owner.listItems.clear();
			owner.searchQuery = newText;
			owner.loadList(newText);
		}

		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		owner.resetPaging();
		owner.searchQuery = query;
		owner.loadList(query);
		return false;
	}
}
