/*
 * Dialog that lists the user's forms for one app and filters them as the user types. Call setup
 * before showing so appId, session and summaryText are set. onCreateView sends a load request
 * whenever myApps is still null, with MyFormListResponseListener and PaymentListErrorLogger
 * handling the reply. applyFilter rebuilds the list adapter from myApps and searchQuery each time
 * the query changes.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.SearchManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import app.model.Ticket;
import app.myapp.ui.SelectItemAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class SelectMyAppFragment extends androidx.fragment.app.DialogFragment {

    public AppPrefs session;
    public String appId;
    /**
     * Nothing in this class assigns it, so while it stays null, every view creation sends a new
     * request.
     */
    public ArrayList<Ticket> myApps;
    public String searchQuery;
    public StringRequest request;

    public SearchView searchView;
    public ListView productListView;
    public TextView summaryText;

    public SelectMyAppFragment() {
    }

    /**
     * Must run before the view is created: session is dereferenced whenever myApps is null and the
     * network is up, and appId forms the request URL.
     */
    public void setup(String appId, AppPrefs session, TextView summaryText) {
        this.appId = appId;
        this.session = session;
        this.summaryText = summaryText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_my_form, container);
        // Drops the dialog's title bar. This is done in onCreateView, before the dialog receives
        // its content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        searchView = view.findViewById(R.id.search_view);
        productListView = view.findViewById(R.id.product_form);

        // Search uses the host activity's searchable configuration. The field is set not to take
        // focus so it stays unfocused when the dialog opens.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(getActivity().SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke stores the query and rebuilds the adapter. Returning false
                // leaves the default handling in place.
                searchQuery = newText;
                applyFilter(SelectMyAppFragment.this);
                return false;
            }
        });

        if (myApps == null) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new SessionJsonRequest(SelectMyAppFragment.this, Request.Method.GET,
                            String.format("%s/%s", "https://app.builder.example/api/myapp/form", appId),
                            new MyFormListResponseListener(SelectMyAppFragment.this),
                            new PaymentListErrorLogger(SelectMyAppFragment.this));
                    AppController.getInstance().addRequest(request, "load_my_form_all");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    /**
     * Builds the list contents from myApps. A null or empty query shows the full list as it is.
     * Otherwise an item is kept when its name contains the query, ignoring case, and items with a
     * null name are dropped. For example, the query "shop" keeps "My Shop App". Each call attaches
     * a new SelectItemAdapter that also receives summaryText and the fragment.
     */
    public static void applyFilter(SelectMyAppFragment fragment) {
        ArrayList<Ticket> filteredItems = fragment.myApps;

        if (fragment.searchQuery != null && fragment.searchQuery.length() > 0 && fragment.myApps != null) {
            filteredItems = new ArrayList<>();
            for (Ticket item : fragment.myApps) {
                String itemName = item.name;
                if (itemName != null && itemName.toLowerCase().contains(fragment.searchQuery.toLowerCase()))
                    filteredItems.add(item);
            }
        }
        // filteredItems is null only while myApps is null, and then the list is left unchanged.
        if (filteredItems != null) {
            fragment.productListView.setAdapter(new SelectItemAdapter(fragment.getActivity(),
                    R.layout.list_select_my_app_form, filteredItems, fragment.summaryText, fragment));
        }
    }
}
