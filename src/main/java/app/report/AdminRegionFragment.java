/*
 * Shows the cities an admin can assign to an app and filters them with a search box. On the first
 * view creation, when a network is up and the user is logged in, it queues a GET for the app
 * view's admin locations; otherwise a toast explains why nothing loads. updateRegionList rebuilds
 * the list from regions and searchQuery. The public fields are shared state: session and appId
 * feed request headers and parameters, and the selected flags in regions are read by
 * AdminLocationRequest. onStop cancels whatever request is stored in request.
 */
package app.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

import app.model.CityLocation;
import app.report2.RegionAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class AdminRegionFragment extends Fragment {
    public static final String TAG = AdminRegionFragment.class.getSimpleName();

    public AdminRegionViews views;
    public AppPrefs session;
    /**
     * Cleared on the first onCreateView, so a view recreated for the same fragment instance does
     * not fetch the list again.
     */
    public boolean firstLoad = true;
    public String appId, appViewId, searchQuery;
    public ArrayList<CityLocation> regions;
    public StringRequest request;

    /**
     * Update list result
     *
     * @param fragment AdminRegionFragment
     */
    public static void updateRegionList(AdminRegionFragment fragment) {
        ArrayList<CityLocation> regions = fragment.regions;
        ArrayList<CityLocation> filtered = regions;


        if (fragment.searchQuery != null && fragment.searchQuery.length() > 0) {
            filtered = new ArrayList<>();
            if (regions != null && regions.size() > 0) {
                for (CityLocation city: regions) {
                    if (city.cityName != null && city.cityName.toLowerCase().contains(fragment.searchQuery.toLowerCase())) {
                        filtered.add(city);
                    }
                }
            }
        }

        // The adapter is replaced only when there is data and the fragment is still attached.
        // Otherwise the previous adapter stays, while the visibility below is still updated.
        if (regions != null && fragment.getActivity() != null) {
            RegionAdapter adapter = new RegionAdapter(fragment.getActivity(), filtered);
            fragment.views.regionList.setAdapter(adapter);
        }

        // A null regions list with no query leaves filtered null, which falls into the empty
        // state.
        if (filtered != null && filtered.size() > 0) {
            fragment.views.regionList.setVisibility(View.VISIBLE);
            fragment.views.noListRegion.setVisibility(View.GONE);
        } else {
            fragment.views.regionList.setVisibility(View.GONE);
            fragment.views.noListRegion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_report_admin_region, container, false);
        Activity activity = getActivity();
        views = new AdminRegionViews(rootView, activity);
        rootView.setTag(views);

        // Get intent data
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        // session has to exist before the request is queued, because AdminRegionRequest reads the
        // bearer token and language from it when building headers.
        session = new AppPrefs(getContext());

        // Setup toolbar
        views.toolbarTitle.setText(getString(R.string.report_admin_region_toolbar));

        // Setup region list view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        views.regionList.setLayoutManager(layoutManager);
        views.regionList.setNestedScrollingEnabled(false);

        // Register save location event listener
        views.saveButton.setOnClickListener(new UpdateLocationClickListener(this));

        // Setup search input
        SearchView searchInput = views.searchLocation;
        searchInput.setQueryHint(getString(R.string.report_admin_region_search_hint));
        searchInput.setFocusable(false);
        searchInput.setIconifiedByDefault(false);
        searchInput.clearFocus();
        searchInput.setOnQueryTextListener(new AdminLocationQueryListener(this));

        // Load if has first load flag
        if (firstLoad) {
            firstLoad = false;

            // check network connection
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getContext());

                // check login session
                if (session.isLoggedIn()) {
                    // For appViewId "12" and appId "abc" this gives
                    // .../view-admin-location/12?app_unique_id=abc, with both values inserted as
                    // they are.
                    String url = String.format(
                            Locale.getDefault(),
                            "%s/%s?%s=%s",
                            "https://app.appbuilder.example/api/view-admin-location",
                            appViewId,
                            "app_unique_id",
                            appId
                    );

                    // Request details
                    request = new AdminRegionRequest(this, Request.Method.GET, url, new AdminRegionResponseListener(this), new AdminRegionErrorListener(this));
                    // The request is kept in the request field so that onStop can cancel it.
                    // Results go to AdminRegionResponseListener and failures go to
                    // AdminRegionErrorListener.
                    AppController.getInstance().addRequest(request, "list_admin_region");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late response to listeners that touch this
        // fragment's views after it has stopped. Because firstLoad is already false, a cancelled
        // load is not issued again when the view is recreated.
        if (request != null) request.cancel();
        super.onStop();
    }

    public static class AdminRegionViews {
        public final Button saveButton;
        public final RecyclerView regionList;
        public final SearchView searchLocation;
        public final TextView toolbarTitle, noListRegion;

        public AdminRegionViews(View view, Activity activity) {
            // The toolbar title is looked up in the activity's layout rather than in the inflated
            // fragment view, so the activity must already contain that view when onCreateView
            // runs.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            regionList = view.findViewById(R.id.list_region);
            saveButton = view.findViewById(R.id.save_button);
            searchLocation = view.findViewById(R.id.search_location);
            noListRegion = view.findViewById(R.id.no_list_region);
        }
    }
}
