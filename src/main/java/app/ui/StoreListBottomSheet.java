/*
 * Bottom sheet that lists the stores of one app and filters them by search text. On the first view
 * creation it checks network and login, then sends an authenticated GET for the app's shops. Its
 * response and error listeners receive this sheet. A load still pending in onStop is cancelled and
 * is sent again in the next onStart. applySearchFilter rebuilds the list adapter from stores and
 * searchQuery each time it is called.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.adapter2.StoreListAdapter;
import app.model.Listing;
import app.mycomponent.MyMapFormFragment;
import app.mycomponent.MyMapCreateFormFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class StoreListBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    // Permit
    public boolean firstLoad = true;

    // * Parameter
    public String appId;
    /**
     * Search text used by applySearchFilter; null or empty shows every store.
     */
    public String searchQuery;
    public int selectedIndex;

    // * Object
    public MyMapCreateFormFragment storeDataSource;
    public MyMapFormFragment shopSearchHelper;
    public AppPrefs session;
    /**
     * Full, unfiltered store list; filtering builds a new list and never changes this one.
     */
    public ArrayList<Listing> stores;
    public StoreListViews views;
    /**
     * The most recent load request, kept so onStop can cancel it and onStart can tell whether to
     * resend it.
     */
    public StringRequest request;

    // Static local instance
    public static class StoreListViews {
        public final ImageView closeButton;
        public final SearchView searchView;
        public final RecyclerView storeList;

        /**
         * Looks up the three views once, and the sheet reads them through this holder.
         */
        public StoreListViews(View view) {
            closeButton = (ImageView) view.findViewById(R.id.close_dialog);
            searchView = (SearchView) view.findViewById(R.id.search_store);
            storeList = (RecyclerView) view.findViewById(R.id.list_store);
        }
    }

    //region Life Cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_list_shop, container, false);
        // The holder is also stored as the root view's tag.
        view.setTag(views = new StoreListViews(view));

        // Load the stores only once
        if (firstLoad) {
            // Make this executed only at first time
            firstLoad = false;

            // Check network connection service
            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is created only when the first creation is online, so it stays null if
                // that check failed. firstLoad is already false by then, so recreating the view
                // does not retry.
                session = new AppPrefs(getContext());
                if (session.isLoggedIn()) {
                    loadStores();
                } else {
                    // display warning message
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                // display network error
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Add event on close button clicked
        views.closeButton.setOnClickListener(new StoreListDismissListener(this));

        SearchView searchView = views.searchView;
        // With focus disabled and cleared, the search field does not take focus when the sheet
        // opens. Turning off the iconified default shows the field expanded rather than as an
        // icon.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.dialog_list_store_search_hint));

        // search event
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Send again a load that was cancelled in onStop before it completed
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // For example, if the sheet is backgrounded before the shops arrive, the request is
            // cancelled, and returning sends a new one. This resend does not repeat the network or
            // login checks. A load whose response was already delivered, or one never sent, is not
            // repeated.
            loadStores();
        }
    }

    /**
     * Builds the URL from appId, e.g. appId "42" gives ".../mycomponent/shops/42", and a null
     * appId gives ".../shops/null".
     */
    private void loadStores() {
        // full url
        String storeUrl = String.format("%s/%s", "https://app.builder.example/api/mycomponent/shops", this.appId);
        // Replacing the field means onStop and onStart always act on this latest load.
        request = new AuthenticatedRequest(StoreListBottomSheet.this, Request.Method.GET, storeUrl, new StoreListResponseListener(this), new StoreErrorListener(this));

        // Add this request to request queue.
        AppController.getInstance().addRequest(request, "view_list_store");
    }

    /**
     * Cancelling before super.onStop keeps Volley from delivering a response to a stopped sheet.
     */
    @Override
    public void onStop() {
        // cancel request
        if (request != null) {
            // A load cancelled here before it completed is sent again in onStart.
            request.cancel();
        }

        super.onStop();
    }
    //endregion

    //region Filter data
    public static void applySearchFilter(StoreListBottomSheet fragment) {
        // Matching is a case-insensitive substring test on the title: the query "caf" keeps "Cafe
        // Roma". Stores with a null title are dropped whenever a query is set.
        ArrayList<Listing> listings = fragment.stores;
        String searchQuery = fragment.searchQuery;
        // With no query, the full list itself is given to the adapter, not a copy.
        ArrayList<Listing> filtered = listings;
        if (searchQuery != null && searchQuery.length() > 0) {
            filtered = new ArrayList<>();
            if (listings != null && listings.size() > 0) {
                for (Listing item : listings) {
                    if (item.title != null && item.title.toLowerCase().contains(fragment.searchQuery.toLowerCase())) {
                        filtered.add(item);
                    }
                }
            }
        }

        // If stores is still null, or the sheet is detached, the adapter is left as it was, even
        // though an empty filtered list exists.
        if (listings != null && fragment.getActivity() != null) {
            StoreListAdapter adapter = new StoreListAdapter(fragment.getActivity(), filtered, fragment);
            fragment.views.storeList.setAdapter(adapter);
        }
    }
    //endregion
}
