/*
 * Fragment that lists the selected app's members by balance status inside a ReportUserFragment,
 * one page at a time. onCreateView sets up paging, the reload button and the parent's search view,
 * then calls loadReport. loadReport queues an AdminRoleFragment POST whose body is read from this
 * fragment's fields, and CreateBlogFragment handles its failure by showing the empty state. onStop
 * cancels the request, and onStart sends it again if a loader was left showing. parent must be set
 * before the view is created.
 */
package app.report;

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
import app.report2.ReportBalanceAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class ReportBalanceDetailFragment extends Fragment {

    public ViewHolder binding;
    public ArrayList<UserProfile> apps;
    public AppPrefs session;
    /**
     * Starts false on view creation and is set true by CreateBlogFragment after a failed load;
     * SpinnerReloadListener reloads this list only while it is true.
     */
    public boolean loading = false;

    /**
     * Text taken from the response, or "0" after a failed load; setupAdapter turns anything that
     * is not an integer into "0".
     */
    public String totalCount;
    public String query;
    /**
     * page is the next page sent by AdminRoleFragment, starting at 1; lastPage limits when the
     * load-more button appears.
     */
    public int page, lastPage;
    public AppConfigModel app;
    public ReportUserFragment parent;
    public StringRequest request;
    public String appViewId;
    public String appId;

    public static class ViewHolder {
        public final RecyclerView accountList;
        public final TextView noBalanceText;
        public final Button reloadButton;
        public final RelativeLayout loadingView, loadingFirstView;

        public ViewHolder(View view) {
            accountList = view.findViewById(R.id.account_list);
            noBalanceText = view.findViewById(R.id.no_balance_report);
            reloadButton = view.findViewById(R.id.reload_button);
            SearchView searchView = view.findViewById(R.id.search_view);
            loadingView = view.findViewById(R.id.loading);
            loadingFirstView = view.findViewById(R.id.loading_first);
        }
    }

    /**
     * The load-more button shows only if pages remain and rows exist. For example, page 1 of 4
     * with rows shows it, while an empty list hides it even if lastPage is higher. Both loaders
     * are hidden in every case.
     */
    public static void updateVisibility(final ReportBalanceDetailFragment fragment) {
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
     * Called by CreateBlogFragment after a failed load to redraw the title and list. menuText is a
     * format string that takes the total as an int and the app name, so app must be non-null.
     */
    public void setupAdapter() {
        int selectedMenu = parent.getSelectedMenu();
        String menuText;
        // Menus 0, 1 and 2 each have their own title; menu 3 and any other value use the
        // have-balance title.
        if (selectedMenu == 0) {
            menuText = getActivity().getString(R.string.report_member_title_active);
        } else if (selectedMenu == 1) {
            menuText = getActivity().getString(R.string.report_member_title_blocked);
        } else if (selectedMenu == 2){
            menuText = getActivity().getString(R.string.report_member_title);
        } else {
            menuText = getActivity().getString(R.string.report_member_title_have_balance);
        }

        // safety
        if (!AppUtils.isInteger(totalCount)) {
            totalCount = "0";
        }

        String reportTitleFormat;
        // A new adapter and layout manager are built on every call, sharing apps, the session and
        // the current request; with a null list only the title changes.
        if (apps != null) {
            reportTitleFormat = String.format(
                    Locale.getDefault(),
                    menuText,
                    Integer.parseInt(totalCount),
                    app.name
            );
            parent.setReportName(reportTitleFormat);
            ReportBalanceAdapter adapter = new ReportBalanceAdapter(getActivity(), apps, appViewId, session, request, appId);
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
     * Needs a network connection and a logged-in session; if either is missing, a short toast is
     * shown and the loaders are left as they were.
     */
    public void loadReport() {
        String endpoint;
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // When paging on, a small loader appears below the existing rows. When the list is
                // empty, the empty text is hidden and the full-screen first loader is shown.
                if (apps.size() != 0) {
                    binding.reloadButton.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.VISIBLE);
                } else {
                    binding.reloadButton.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.noBalanceText.setVisibility(View.GONE);
                    binding.loadingFirstView.setVisibility(View.VISIBLE);
                }

                endpoint = "https://app.builder.example/api/balance-manage/report";
                // The new request replaces the field that onStop cancels and onStart checks.
                request = new AdminRoleFragment(
                        this,
                        com.android.volley.Request.Method.POST,
                        endpoint,
                        new BalanceReportResponseListener(this),
                        new CreateBlogFragment(this)
                );
                AppController.getInstance().addRequest(request, "load_report_balance_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_balance_report_detail, container, false);
        binding = new ViewHolder(rootView);
        rootView.setTag(binding);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        session = new AppPrefs(getActivity());
        // Paging starts again at page 1 with an empty list each time the view is created.
        page = 1;
        loading = false;
        apps = new ArrayList<>();

        binding.reloadButton.setOnClickListener(new MemberLoadMoreClickListener(this));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // With no parent, the search view is not wired and no first load is made.
        if (parent != null) {
            SearchView searchView = parent.getSearchView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new MemberSearchListener(this));
            loadReport();
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts a load that onStop cancelled while a spinner was still showing.
        if (request != null && request.isCanceled()
                && (binding.loadingFirstView.getVisibility() == View.VISIBLE
                || binding.loadingView.getVisibility() == View.VISIBLE)) {
            loadReport();
        }
    }

    @Override
    public void onStop() {
        // Cancelling leaves the loaders visible, which is what onStart looks for to restart the
        // load.
        if (request != null) request.cancel();
        super.onStop();
    }
}
