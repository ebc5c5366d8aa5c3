/*
 * Opens a dialog that lists the broadcast fragment's city options, with a search box that filters
 * them as the user types. The dialog builder, list view and dialog are stored on the fragment. The
 * query listener rebuilds the list adapter from the fragment's cityPrices on every change, so the
 * fragment's list and its latest query text are state shared between the click and later
 * keystrokes.
 */
package app.myapp3;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.model.CityOption;
import app.myapp.ui.CourierCityAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class CityPickerClickListener implements View.OnClickListener {
    public final MyAppBroadcastFragment fragment;

    public CityPickerClickListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogBuilder = new AlertDialog.Builder(fragment.getContext());
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        View view = inflater.inflate(R.layout.dialog_list_city, null);
        fragment.recyclerView = (RecyclerView) view.findViewById(R.id.list_city);
        SearchManager searchManager = (SearchManager) fragment.getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) view.findViewById(R.id.search_city);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(fragment.getActivity().getComponentName()));
        // Because it is not focusable and never iconified, the search field is shown open without
        // taking focus when the dialog appears.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The latest query is kept on the fragment, and the filter below reads it from
                // there.
                fragment.pendingText = newText;
                ArrayList<CityOption> myArray = fragment.cityPrices;
                // A null or empty query keeps the full list. Otherwise a case-insensitive
                // substring match is made, e.g. "lis" keeps "Lisbon", and options with a null
                // cityName are dropped.
                if (newText != null && newText.length() > 0) {
                    myArray = new ArrayList<>();
                    Iterator<CityOption> iterator = fragment.cityPrices.iterator();

                    while (iterator.hasNext()) {
                        CityOption match = iterator.next();
                        if (match.cityName != null && match.cityName.toLowerCase().contains(fragment.pendingText.toLowerCase())) {
                            myArray.add(match);
                        }
                    }
                }

                // While cityPrices is null, the current adapter is left in place.
                if (fragment.cityPrices != null) {
                    CourierCityAdapter adapter = new CourierCityAdapter(fragment.getContext(), myArray, fragment);
                    fragment.recyclerView.setAdapter(adapter);
                }

                // Returning false leaves the default query handling to the SearchView.
                return false;
            }
        });
        // The first adapter shows the unfiltered list before any query is typed.
        CourierCityAdapter adapter = new CourierCityAdapter(fragment.getContext(), fragment.cityPrices, fragment);
        fragment.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.dialogBuilder.setView(view);
        fragment.dialog = fragment.dialogBuilder.create();
        fragment.dialog.show();
    }
}
