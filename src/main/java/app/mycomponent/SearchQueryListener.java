/*
 * Connects a SearchView to the list fragment. Submitting resets paging, stores the keyword and
 * loads page 1. Clearing the box after a non-empty search resets the page to 1, empties listItems
 * and reloads with an empty keyword. Other typing is ignored until the next submit.
 */
package app.mycomponent;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
	public final MyComponentListItemsFragment fragment;

	public SearchQueryListener(MyComponentListItemsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onQueryTextSubmit(String newKeyword) {
		//reset paging
		fragment.resetPaging();

		//change keyword
		fragment.keyword	= newKeyword;

		//reinit list
		fragment.loadList(1, fragment.keyword);
		// Returning false leaves the SearchView to run its default submit action.
		return false;
	}

	@Override public boolean onQueryTextChange(String newKeyword) {
		// With keyword "shoe", clearing the box reloads everything. When the keyword is already
		// empty or null, clearing does nothing.
		if(fragment.keyword != null && fragment.keyword.length() > 0 && newKeyword.length() == 0) {
			//reset paging
			fragment.page = 1;

			//clear list
			fragment.listItems.clear();

			//change keyword
			fragment.keyword	= newKeyword;

			//reinit list
			fragment.loadList(1, fragment.keyword);
		}
		return false;
	}
}
