/*
 * Passes text from the header SearchView to AdminRegionFragment by setting fragment.searchQuery
 * and calling the static updateRegionList. While typing, a refresh happens only when the box
 * becomes empty or the text is null. A submit always refreshes.
 */
package app.report;

import androidx.appcompat.widget.SearchView;

public class AdminLocationQueryListener implements SearchView.OnQueryTextListener {
    public final AdminRegionFragment fragment;

    public AdminLocationQueryListener(AdminRegionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if(newText == null || newText.length() == 0) {
            fragment.searchQuery = newText;
            AdminRegionFragment.updateRegionList(fragment);
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        fragment.searchQuery = newText;
        AdminRegionFragment.updateRegionList(fragment);

        return false;
    }
}
