/*
 * On each click, builds and shows a city picker dialog: a search box above a vertical RecyclerView
 * backed by a CityListAdapter over the fragment's cities. Typing in the search box replaces the
 * adapter with one over the cities whose name contains the query, ignoring case. The dialog, its
 * builder, the list view and the last query are written back onto the fragment, so the fragment
 * and the adapters share that state. CityListResponse attaches this listener only after a city
 * list has arrived.
 */
package app.courier;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.courier.adapter.CityListAdapter;
import app.model.CityOption;

public class CityDialogClickListener implements View.OnClickListener {

    public final PriceRegionFormFragment fragment;

    public CityDialogClickListener(PriceRegionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every click creates a new builder and dialog, replacing the references the fragment held
        // from the previous opening.
        fragment.dialogBuilder = new AlertDialog.Builder(fragment.getContext());
        final View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_list_city, null);
        fragment.cityRecyclerView = view.findViewById(R.id.list_city);
        final SearchManager searchManager = (SearchManager) fragment.getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchViewCity = view.findViewById(R.id.search_city);
        // The search view takes the hosting activity's searchable configuration from the system
        // SearchManager.
        searchViewCity.setSearchableInfo(searchManager.getSearchableInfo(fragment.getActivity().getComponentName()));
        searchViewCity.setFocusable(false);
        searchViewCity.setIconifiedByDefault(false);
        searchViewCity.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit action;
                // filtering happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                fragment.searchQuery = newText;
                // A null or empty query skips the filter, so the full list is shown again once the
                // box is cleared.
                ArrayList<CityOption> options = fragment.cities;
                // Keep only the cities whose name contains the query
                if (newText != null && newText.length() > 0) {
                    ArrayList<CityOption> filteredModelList = new ArrayList<>();
                    for (CityOption model : options) {
                        final String text = model.cityName;
                        // Both sides are lowercased, so a query of "ban" matches a city named
                        // "Bandung". A city with a null name is never matched.
                        if (text != null && text.toLowerCase().contains(fragment.searchQuery.toLowerCase())) {
                            filteredModelList.add(model);
                        }
                    }
                    options = filteredModelList;
                }
                // A null city list leaves the current adapter in place instead of building one
                // over nothing.
                if (options != null) {
                    // A new adapter is built on every keystroke, and the fragment is handed to it
                    // along with the filtered list.
                    CityListAdapter adapter = new CityListAdapter(fragment.getContext(), options, fragment);
                    fragment.cityRecyclerView.setAdapter(adapter);
                }
                return false;
            }
        });
        // The dialog opens on the unfiltered list, even if fragment.searchQuery still holds text
        // from an earlier opening.
        CityListAdapter adapter = new CityListAdapter(fragment.getContext(), fragment.cities, fragment);
        fragment.cityRecyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false);
        fragment.cityRecyclerView.setLayoutManager(layoutManager);
        fragment.dialogBuilder.setView(view);
        // The created dialog is kept on the fragment, so any code holding the fragment can reach
        // it.
        fragment.dialog = fragment.dialogBuilder.create();
        fragment.dialog.show();
    }

}
