/*
 * Fragment that lists the selected app's partners inside a ReportUserFragment, one page at a time.
 * onCreateView reads the app ids from the host activity's intent, resets paging, wires the reload
 * button and the parent's search view, then calls loadReport. loadReport queues a
 * ComponentDetailFragment POST whose body is read from this fragment's fields. The request is kept
 * in a field so onStop can cancel it and setupAdapter can hand it to the list adapter. parent must
 * be assigned before the view is created, or no search wiring or first load happens.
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

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

import app.model.AppConfigModel;
import app.model.UserProfile;
import app.report2.PartnerReportAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PartnerSuspendForm extends Fragment {

    public static final String TAG = PartnerSuspendForm.class.getSimpleName();

    public ViewHolder binding;
    public String query;
    public AppPrefs session;
    public ArrayList<UserProfile> apps;
    /**
     * Set false when the view is created and never set true in this class; SpinnerReloadListener
     * reloads this list only while it is true.
     */
    public boolean loading = false;
    /**
     * page is the page requested next by ComponentDetailFragment, starting at 1; lastPage bounds
     * the reload button in updateVisibility.
     */
    public int page, lastPage;
    public ReportUserFragment parent;
    public StringRequest request;
    /**
     * Kept as text; setupAdapter replaces any value that is not an integer with "0" before parsing
     * it.
     */
    public String totalCount;
    public AppConfigModel app;
    public String appViewId;
    public String appId;

    public static class ViewHolder {
        public final RecyclerView accountList;
        public final TextView noReportText;
        public final Button reloadButton;
        public final RelativeLayout loadingView, loadingFirstView;

        public ViewHolder(View view) {
            accountList = view.findViewById(R.id.account_list);
            noReportText = view.findViewById(R.id.no_partner_report);
            reloadButton = view.findViewById(R.id.reload_button);
            SearchView searchView = view.findViewById(R.id.search_view);
            loadingView = view.findViewById(R.id.loading);
            loadingFirstView = view.findViewById(R.id.loading_first);
        }
    }

    /**
     * Shows the load-more button only while pages remain and the list is non-empty. For example,
     * page 2 of lastPage 3 with 10 rows shows it, and page 3 of 3 hides it. Both loaders are
     * hidden in every case.
     */
    public static void updateVisibility(final PartnerSuspendForm fragment) {
        if (fragment.page < fragment.lastPage &&
                fragment.apps.size() > 0) {
            fragment.binding.reloadButton.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.reloadButton.setVisibility(View.GONE);
        }
        fragment.binding.loadingView.setVisibility(View.GONE);
        fragment.binding.loadingFirstView.setVisibility(View.GONE);
    }

    /**
     * Clears the existing list in place, so any holder of that same list object sees it emptied.
     */
    public void resetPaging() {
        page = 1;
        apps.clear();
    }

    /**
     * Rebuilds the report title and, when a list exists, a fresh adapter and layout manager.
     * menuText is a format string filled with the total as an int and the app's name, so app must
     * already be set.
     */
    public void setupAdapter() {
        String menuText;
        // Menu 0 uses the register title; every other menu uses the accepted title.
        if (parent.getSelectedMenu() == 0) {
            menuText = getActivity().getString(R.string.report_partner_title_register);
        } else {
            menuText = getActivity().getString(R.string.report_partner_title_accepted);
        }
        // safety
        if (!AppUtils.isInteger(totalCount)) {
            totalCount = "0";
        }
        String reportTitleFormat;
        // With a null list only the title is updated, and the RecyclerView keeps whatever adapter
        // it had.
        if (apps != null) {
            reportTitleFormat = String.format(
                    Locale.getDefault(),
                    menuText,
                    Integer.parseInt(totalCount),
                    app.name
            );
            parent.setReportName(reportTitleFormat);

            PartnerReportAdapter adapter = new PartnerReportAdapter(getActivity(), apps, appViewId, session, request, appId, app, this);
            binding.accountList.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.accountList.setLayoutManager(layoutManager);
        } else {
            reportTitleFormat = String.format(
                    Locale.getDefault(),
                    menuText,
                    Integer.parseInt(totalCount),
                    app.name
            );
            parent.setReportName(reportTitleFormat);
        }
    }

    /**
     * Requires a network connection and a logged-in session; if either is missing, a short toast
     * is shown and no request is made.
     */
    public void loadReport() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // A non-empty list shows the small loader below it. An empty one hides the empty
                // text and shows the full-screen first loader.
                if (apps.size() != 0) {
                    binding.reloadButton.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.VISIBLE);
                } else {
                    binding.reloadButton.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.noReportText.setVisibility(View.GONE);
                    binding.loadingFirstView.setVisibility(View.VISIBLE);
                }

                final String endpoint = "https://app.builder.example/api/partner/report";
                // Replaces the previous request reference without cancelling the earlier request.
                request = new ComponentDetailFragment(
                        this,
                        com.android.volley.Request.Method.POST,
                        endpoint,
                        new PartnerDetailResponseListener(this),
                        new PartnerDetailErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "load_report_partner_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is replaced, not cleared, before reloading after the expected result. page is
        // set back to 1.
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            page = 1;
            apps = new ArrayList<>();
            loadReport();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_partner_report_detail, container, false);
        binding = new ViewHolder(rootView);
        rootView.setTag(binding);

        // Both ids come from the host activity's intent and are null if the extras are absent;
        // appId is later sent as unique_id.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        session = new AppPrefs(getActivity());
        page = 1;
        loading = false;
        apps = new ArrayList<>();

        binding.reloadButton.setOnClickListener(new PartnerLoadMoreClickListener(this));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Without a parent, the search view is not wired and loadReport is not called, so the list
        // stays blank.
        if (parent != null) {
            SearchView searchView = parent.getSearchView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new PartnerSearchListener(this));
            loadReport();
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // Cancels any in-flight load so its callbacks are not delivered to this fragment after it
        // stops.
        if (request != null) request.cancel();
        super.onStop();
    }
}
