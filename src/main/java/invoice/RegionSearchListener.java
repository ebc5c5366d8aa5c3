/*
 * Query listener that feeds the region picker's search box into RegionPickerDialog.filterRegions.
 * It stores the query in the dialog before each filter call, because filterRegions reads it from
 * there.
 */
package invoice;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

/**
 * An {@link androidx.appcompat.widget.SearchView.OnQueryTextListener} that filters the region
 * list by the query.
 */
public class RegionSearchListener implements SearchView.OnQueryTextListener {

    public final RegionPickerDialog regionDialog;

    public RegionSearchListener(@NonNull RegionPickerDialog dialog) {
        this.regionDialog = dialog;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // While typing, the list is refiltered only when the text becomes empty, which restores
        // the full list. Other edits wait for a submit.
        if (query == null || query.length() == 0) {
            regionDialog.searchQuery = query;
            RegionPickerDialog.filterRegions(regionDialog);
        }
        // Returning false lets the SearchView also apply its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting filters by the whole query, for example "north".
        regionDialog.searchQuery = query;
        RegionPickerDialog.filterRegions(regionDialog);
        return false;
    }
}
