/*
 * Shows a paged list of member profiles for one app, with its title and search box placed in a
 * ReportUserFragment toolbar that must be assigned before the view is created. onCreateView starts
 * paging over and, only when toolbar is set, wires the search box and calls loadMemberReport. That
 * method posts the report request and shows a full-screen loader for the first page or a bottom
 * loader for later ones. updateEmptyState hides both loaders and shows the reload button only
 * while more pages remain, and showMembers writes the title and rebuilds the adapter from members.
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

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.model.UserProfile;
import app.report2.ReportMemberAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MemberReportDetailFragment extends Fragment {
    public static final String TAG = MemberReportDetailFragment.class.getSimpleName();

    public AppConfigModel app;
    public int currentPage, lastPage;
    public boolean loaded = false;
    public AppPrefs session;
    public MemberDetailViews views;
    public ReportUserFragment toolbar;
    public String appId, appViewId;
    public String total, title;
    public ArrayList<UserProfile> members;
    public StringRequest request;

    /**
     * members must already exist, since its size picks which loader to show; onCreateView creates
     * it before the first call. Without a network or a login, only a toast is shown and the
     * loaders stay as they were.
     */
    public void loadMemberReport() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // An empty list means the first page, so everything except the full-screen loader
                // is hidden. Otherwise the rows stay visible and only the bottom loader is shown.
                if (members.size() == 0) {
                    views.reloadButton.setVisibility(View.GONE);
                    views.loadingView.setVisibility(View.GONE);
                    views.noReportText.setVisibility(View.GONE);
                    views.loadingFirstView.setVisibility(View.VISIBLE);
                } else {
                    views.reloadButton.setVisibility(View.GONE);
                    views.loadingView.setVisibility(View.VISIBLE);
                }

                // Stored in request, replacing any earlier one, so onStop cancels only the latest
                // call.
                request = new MemberReportRequest(
                        this,
                        Request.Method.POST,
                        "https://app.appbuilder.example/api/member/report",
                        new MemberReportResponseListener(this),
                        new MemberReportErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "load_report_member_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Update view element's visibility
     *
     * @param fragment Fragment
     */
    public static void updateEmptyState(MemberReportDetailFragment fragment) {
        // More pages exist while currentPage < lastPage. Page 1 of 3 with rows loaded shows the
        // button; page 3 of 3, or an empty list, hides it. noReportText is not touched here.
        if (fragment.currentPage < fragment.lastPage && fragment.members.size() > 0)
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        else
            fragment.views.reloadButton.setVisibility(View.GONE);

        fragment.views.loadingView.setVisibility(View.GONE);
        fragment.views.loadingFirstView.setVisibility(View.GONE);
    }

    /**
     * Starts paging again from page 1 with no rows kept.
     */
    public void resetPaging() {
        currentPage = 1;
        members.clear();
    }

    /**
     * The title pattern depends on the toolbar's selected menu: 0 uses the active title, 1 the
     * blocked title and any other value the general title. app must be set and the fragment
     * attached, since app.name and getActivity() are used without checks.
     */
    public void showMembers() {
        String menu;
        int selected = toolbar.getSelectedMenu();
        if (selected == 0) {
            menu = getActivity().getString(R.string.report_member_title_active);
        } else if (selected == 1) {
            menu = getActivity().getString(R.string.report_member_title_blocked);
        } else {
            menu = getActivity().getString(R.string.report_member_title);
        }

        // A total that is not an integer becomes "0", so Integer.parseInt below cannot throw. Each
        // title pattern receives the total as an int followed by app.name.
        if (!AppUtils.isInteger(total)) total = "0";

        if (members != null) {
            toolbar.setReportName(String.format(Locale.getDefault(), menu, Integer.parseInt(total), app.name));

            // A new adapter and layout manager are installed on every call, so the whole list is
            // redrawn from the current members list.
            ReportMemberAdapter adapter = new ReportMemberAdapter(getActivity(), members, appViewId, session, request, appId, this);
            views.accountList.setAdapter(adapter);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            views.accountList.setLayoutManager(manager);
        } else {
            toolbar.setReportName(String.format(Locale.getDefault(), menu, Integer.parseInt(total), app.name));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_report_detail, container, false);
        views = new MemberDetailViews(rootView);
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        session = new AppPrefs(getActivity());
        // Paging starts over each time the view is created, and the members list below is a fresh
        // empty one.
        currentPage = 1;
        loaded = false;

        members = new ArrayList<>();

        // Setup onClick for reload button
        views.reloadButton.setOnClickListener(new MemberReportReloadListener(this));

        // Setup search function if any
        SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Search setup and the first load both depend on toolbar; when it is null, the view is
        // returned without any request.
        if (toolbar != null) {
            SearchView searchView = toolbar.getSearchView();
            searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new MemberReportQueryListener(this));

            // render list
            loadMemberReport();
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late reply to listeners that update this
        // fragment's loaders and list after it has stopped.
        if (request != null) request.cancel();
        super.onStop();
    }

    public static class MemberDetailViews {
        public final RecyclerView accountList;
        public final TextView noReportText;
        public final Button reloadButton;
        public final RelativeLayout loadingView, loadingFirstView;

        public MemberDetailViews(View view) {
            accountList = view.findViewById(R.id.account_list);
            noReportText = view.findViewById(R.id.no_member_report);
            reloadButton = view.findViewById(R.id.reload_button);
            SearchView memberSearch = view.findViewById(R.id.search_view);
            loadingView = view.findViewById(R.id.loading);
            loadingFirstView = view.findViewById(R.id.loading_first);
        }
    }
}
