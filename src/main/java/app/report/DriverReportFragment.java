/*
 * Shows a paged driver report for the app named in the hosting activity's intent. header, a
 * ReportUserFragment assigned before onCreateView, supplies the search box, the menu choice and
 * the title. When header is set, onCreateView GETs the courier icons for appId. Within this class,
 * loadReports is called only from onActivityResult; it POSTs to the driver report endpoint.
 * bindList formats the title from total and app.name and attaches a DriverDetailAdapter. The
 * request field holds whichever request was queued last and is cancelled in onStop.
 */
package app.report;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppConfigModel;
import app.model.Courier;
import app.model.UserProfile;
import app.report2.DriverDetailAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

public class DriverReportFragment extends Fragment {

    public static final String TAG = DriverReportFragment.class.getSimpleName();

    /**
     * The next page button shows only when currentPage is below lastPage and rows exist; for
     * example, page 3 of 3 hides it. Both loading views are always hidden.
     */
    public static void updateEmptyState(DriverReportFragment fragment) {
        if((fragment.currentPage < fragment.lastPage) && (fragment.members.size() > 0)) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.reloadButton.setVisibility(View.GONE);
        }
        fragment.views.loadingView.setVisibility(View.GONE);
        fragment.views.firstLoadingView.setVisibility(View.GONE);
    }

    public DriverReportViews views;
    public AppPrefs session;
    public StringRequest request;

    public String appId;
    public String appViewId;
    public String total;
    public int currentPage;
    public int lastPage;
    public boolean loaded = false;
    public String searchQuery;

    public ArrayList<UserProfile> members;
    /**
     * Not assigned within this class; whatever it holds is handed to DriverDetailAdapter in
     * bindList.
     */
    public ArrayList<Courier> appInfo;

    /**
     * Must be set before bindList, because the title reads app.name.
     */
    public AppConfigModel app;
    /**
     * Must be assigned before onCreateView. If it is null, neither search wiring nor the icon
     * request happens, and bindList would throw.
     */
    public ReportUserFragment header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View   result = inflater.inflate(R.layout.fragment_driver_report_detail, container, false);

        ( (View) result).setTag(views = new DriverReportViews(result));

        Intent intent = getActivity().getIntent();

        // Either id is null when its extra is missing.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        session = new AppPrefs(getActivity());

        // Every view creation starts again at page 1 with a fresh empty list.
        currentPage = 1;
        loaded = false;
        members = new ArrayList<>();

        // Initialize Views
        views.reloadButton.setOnClickListener(new ReloadClickListener(this));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if(header != null) {
            SearchView searchView = header.getSearchView();

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
            // The search listener receives this driver fragment.
            searchView.setOnQueryTextListener(new AdminSearchListener(this));

            // Send request to server
            if (AppUtils.isNetworkConnected(getActivity())) {
                // appId is appended as the unique_id query value; a null appId yields the text
                // "null" in the URL.
                DriverIconRequest request = new DriverIconRequest(this,
                        Request.Method.GET,
                        new StringBuilder("https://app.example/api/myapp/courierIcon/all?unique_id=")
                                .append(appId)
                                .toString(),
                        new DriverIconResponseListener(this),
                        new ErrorLogListener(this));
                // Keeping the request lets onStop cancel it if the fragment stops before the reply
                // arrives.
                this.request = request;
                // Add to request queue
                AppController.getInstance().addRequest(request, "view_my_app_driver_icon");
            }
            else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return  result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 290 with RESULT_OK assigns a new empty list and reloads. Unlike
        // resetPaging, currentPage is not reset here.
        if(requestCode == 290) {
            if(resultCode == Activity.RESULT_OK) {
                members = new ArrayList<>();
                loadReports();
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels only the request held at this moment.
        if(this.request != null) {
            this.request.cancel();
        }
        super.onStop();
    }

    /**
     * members is cleared in place, not replaced.
     */
    public void resetPaging() {
        currentPage = 1;
        members.clear();
    }

    /**
     * Menu 0 selects the register title and any other index the accepted title. Both are filled
     * with the count and app.name.
     */
    public void bindList() {
        String titleFormat;

        if(header.getSelectedMenu() == 0) {
            titleFormat = getActivity().getString(R.string.report_driver_title_register);
        }
        else {
            titleFormat = getActivity().getString(R.string.report_driver_title_accepted);
        }

        // A total that AppUtils.isInteger rejects becomes "0", so parseInt receives "0".
        if(!AppUtils.isInteger(total)) {
            total = "0";
        }

        // Only members is checked here, not getActivity(). When members is null, only the title is
        // updated.
        if(this.members != null) {
            header.setReportName(String.format(Locale.getDefault(), titleFormat, Integer.parseInt(total), app.name));

            DriverDetailAdapter adapter = new DriverDetailAdapter(getActivity(), this.members, this.appViewId, this.session, this.request, this.appId, this, this.appInfo);
            views.list.setAdapter(adapter);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            views.list.setLayoutManager(layoutManager);
        }
        else {
            header.setReportName(String.format(Locale.getDefault(), titleFormat, Integer.parseInt(total), app.name));
        }
    }

    /**
     * Shows the first-load view for an empty list, or the loading view when adding a page, then
     * queues a POST tagged load_report_driver_detail. A missing network or login only shows a
     * toast.
     */
    public void loadReports() {
        if(AppUtils.isNetworkConnected(getActivity())) {
            if(this.session.isLoggedIn()) {

                if(this.members.size() == 0) {
                    views.reloadButton.setVisibility(View.GONE);
                    views.loadingView.setVisibility(View.GONE);
                    views.emptyText.setVisibility(View.GONE);
                    views.firstLoadingView.setVisibility(View.VISIBLE);
                }
                else {
                    views.reloadButton.setVisibility(View.GONE);
                    views.loadingView.setVisibility(View.VISIBLE);
                }

                DriverReportRequest request = new DriverReportRequest(this,
                        Request.Method.POST,
                        "https://app.example/api/driver/report",
                        new DriverReportResponseListener(this),
                        new DriverReportErrorListener(this));
                // Replaces any earlier request in the field, so onStop cancels this one.
                this.request = request;
                // Add to request queue
                AppController.getInstance().addRequest(request, "load_report_driver_detail");
            }
            else Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
        else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the child views looked up once from the inflated layout.
     */
    public static class DriverReportViews {
        public final RecyclerView list;
        public final TextView emptyText;
        public final Button reloadButton;
        public final RelativeLayout loadingView;
        public final RelativeLayout firstLoadingView;

        public DriverReportViews(View views) {
            list = (RecyclerView) views.findViewById(R.id.account_list);
            emptyText = (TextView) views.findViewById(R.id.no_driver_report);
            reloadButton = (Button) views.findViewById(R.id.reload_button);
            SearchView searchView = (SearchView) views.findViewById(R.id.search_view);
            loadingView = (RelativeLayout) views.findViewById(R.id.loading);
            firstLoadingView = (RelativeLayout) views.findViewById(R.id.loading_first);
        }
    }
}
