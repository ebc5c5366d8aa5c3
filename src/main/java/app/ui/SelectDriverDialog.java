/*
 * Dialog that lists drivers and filters them as the user types in a search box. setDriverParams
 * must run before the dialog is shown, since onCreateView fetches drivers only when a logged-in
 * session is present and drivers is still null. Each filter pass builds a new NearbyDriverAdapter
 * from the current list, vuids, session and request.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter3.NearbyDriverAdapter;
import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class SelectDriverDialog extends DialogFragment {

    /**
     * Null until loaded. While it is null, onCreateView sends a fetch.
     */
    public ArrayList<UserProfile> drivers;
    public ListView driverList;
    public StringRequest request;

    public AppPrefs session;
    public String customerVuid;
    public String partnerVuid;
    /**
     * The last text typed in the search box. Null or empty means no filtering.
     */
    public String searchQuery;

    public static void filterDrivers(SelectDriverDialog fragment) {
        // Returns without changes when the dialog is not attached to a context.
        if (fragment.getContext() == null) return;

        final ArrayList<UserProfile> accounts = fragment.drivers;
        final ArrayList<UserProfile> filterList;

        // Matching is a case-insensitive substring search on name, username and phone, skipping
        // null fields. For example, the query "an" keeps a driver named "Ana" or one with username
        // "dan". A null or empty query keeps the whole list, as the same object.
        if (accounts != null && fragment.searchQuery != null && fragment.searchQuery.length() > 0) {
            filterList = new ArrayList<>();
            for (UserProfile account : accounts)
                if (
                    (
                        (account.name != null && account.name.toLowerCase()
                            .contains(fragment.searchQuery.toLowerCase())) ||
                            (account.username != null && account.username.toLowerCase()
                                .contains(fragment.searchQuery.toLowerCase())) ||
                            (account.phone != null && account.phone.toLowerCase()
                                .contains(fragment.searchQuery.toLowerCase()))
                    )
                )
                    filterList.add(account);
        } else
            filterList = accounts;

        // filterList is null only when drivers is null. In that case the
        // adapter already set is left in place.
        if (filterList != null && fragment.getActivity() != null) {
            // A fresh adapter is set on every pass instead of updating the old one.
            fragment.driverList.setAdapter(
                    new NearbyDriverAdapter(fragment.getActivity(), R.layout.list_select_driver,
                            filterList, fragment.customerVuid, fragment.partnerVuid, fragment.session, fragment.request));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_select_driver, container);

        // The title feature has to be requested before the dialog's content is set, which is why
        // this runs in onCreateView.
        Objects.requireNonNull(getDialog().getWindow())
            .requestFeature(Window.FEATURE_NO_TITLE);

        final SearchManager searchManager = (SearchManager) getActivity()
            .getSystemService(Context.SEARCH_SERVICE);

        final SearchView searchView = view.findViewById(R.id.search_view);
        driverList = view.findViewById(R.id.account_list);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // The search field starts expanded but without focus.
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
                // Filters again on every change, including when the text is cleared. Returning
                // false leaves the default handling to the SearchView.
                searchQuery = newText;
                filterDrivers(SelectDriverDialog.this);
                return false;
            }
        });

        if (this.drivers == null) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The session comes only from setDriverParams. If that was never called, the
                // not-logged-in toast appears instead.
                if (session != null && session.isLoggedIn()) {
                    final String url = "https://www.appmaker.example/api/v3/ordersell/get_driver.php";

                    // Replaces the request handed in through setDriverParams, and adapters built
                    // later receive this one.
                    this.request = new TokenParamsRequest(this, Request.Method.POST, url,
                        new DriverDetailResponseListener(this), new DriverDetailErrorListener(this));

                    AppController.getInstance().addRequest(request, "load_driver_detail");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }

    /**
     * Stores the values used by the fetch and passed to every adapter.
     */
    public void setDriverParams(StringRequest request, AppPrefs session, String customerVuid, String partnerVuid) {
        this.request = request;
        this.session = session;
        this.customerVuid = customerVuid;
        this.partnerVuid = partnerVuid;
    }
}
