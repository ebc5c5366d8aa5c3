/*
 * Shows a paged list of admin users for the app whose ids come from the hosting activity's intent.
 * header, a ReportUserFragment assigned before onCreateView, supplies the search box, the menu
 * choice and the title. When header is set, onCreateView wires search and the next page button and
 * calls loadReports, which POSTs to the admin list endpoint with listeners that receive this
 * fragment. A subscription GET is also queued once per instance until onDestroy re-arms needsLoad.
 * request holds whichever request was queued last and is cancelled in onStop. reportRequest holds
 * only the report request and is cancelled in onDestroyView.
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

import app.model.UserProfile;
import app.report2.AdminReportAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

public class AdminReportFragment extends Fragment {

    public static final String TAG = AdminReportFragment.class.getSimpleName();

    /**
     * The next page button shows only when more pages remain and rows are already listed, for
     * example currentPage 2 of lastPage 5 with 20 members. Page 5 of 5, or an empty list, hides
     * it. Both loading views are hidden in every case, so this suits the end of a load.
     */
    public static void updateEmptyState(AdminReportFragment fragment) {
        if((fragment.currentPage < fragment.lastPage) && (fragment.members.size() > 0)) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.reloadButton.setVisibility(View.GONE);
        }
        fragment.views.loadingView.setVisibility(View.GONE);
        fragment.views.firstLoadingView.setVisibility(View.GONE);
    }

    public AdminReportViews views;
    public AppPrefs session;
    public StringRequest request;
    /**
     * Set only by loadReports, and cleared after it is cancelled in onDestroyView.
     */
    private StringRequest reportRequest;

    public String appId;
    public String appViewId;
    public String total;
    public int currentPage;
    public int lastPage;
    public boolean loaded = false;
    public String searchQuery;

    /**
     * Rows gather here across pages. The list is created in onCreateView, so calling loadReports
     * or resetPaging before the view exists would throw.
     */
    public ArrayList<UserProfile> members;
    /**
     * Must be assigned before onCreateView runs. When it is null, no search listener is wired, no
     * report load starts, and bindList would throw on its first call to header.
     */
    public ReportUserFragment header;

    /**
     * A Boolean that guards the one-time subscription request. It survives view recreation and
     * goes back to true only in onDestroy.
     */
    public Boolean needsLoad = true;
    /**
     * Captured in onAttach and used by bindList to look up the title strings.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View   result = inflater.inflate(R.layout.fragment_admin_report_detail, container, false);

        ((View)result).setTag(views = new AdminReportViews(result));

        Intent intent = getActivity().getIntent();

        // Both ids come from intent extras and may be null when an extra is absent; they are
        // passed on unchanged to the adapter.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        session = new AppPrefs(getActivity());

        // Each view creation starts again at page 1 with a fresh empty list, so returning to this
        // screen reloads from the first page.
        currentPage = 1;
        loaded = false;
        members = new ArrayList<>();

        // Initialize Views
        views.reloadButton.setOnClickListener(new NextPageClickListener(this));

        // The SearchManager provides the hosting activity's searchable configuration to the
        // header's SearchView.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if(header != null) {
            SearchView searchView = header.getSearchView();

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // The search view starts expanded and without focus, so it does not grab input when
            // the screen opens.
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new ReportSearchListener(this));


            // This request is stored in this.request first, then replaced by the subscription
            // request below, so onDestroyView cancels it on its own.
            loadReports();
        }

        // Runs only on the first view creation of this instance; onDestroy re-arms it.
        if (needsLoad) {
            needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());

                // Create a request to subscription
                AdminSubscriptionRequest request = new AdminSubscriptionRequest(
                        this,
                        Request.Method.GET,
                        "https://app.example/api/user/subscription",
                        new SubscriptionResponseListener(this),
                        new AdminSubscriptionErrorListener(this));
                this.request = request;
                // Add to request queue
                AppController.getInstance().addRequest(request, "view_subscription");
                return result;
            } else
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops Volley from delivering the report reply to listeners after the view is
        // gone. Setting the field to null makes a second call do nothing.
        if(reportRequest != null) {
            reportRequest.cancel();
            reportRequest = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-arming lets the subscription request run again if this instance creates a view later.
        needsLoad = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 660 with RESULT_OK restarts from page 1 and reloads; any other result
        // is ignored.
        if(requestCode == 660) {
            if(resultCode == Activity.RESULT_OK) {
                resetPaging();
                loadReports();
            }
        }
    }
    @Override
    public void onStop() {
        // Only the request held at this moment is cancelled, whichever of the report or
        // subscription calls was assigned last.
        if(this.request != null) {
            this.request.cancel();
        }
        super.onStop();
    }

    /**
     * members is emptied in place rather than replaced, so anything holding the same list object
     * sees it empty.
     */
    public void resetPaging() {
        currentPage = 1;
        members.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Picks a title format by menu index: 0, 1 and 2 each have their own text, and any other value
     * gets the manager text. The member count fills the format, then a new adapter and a vertical
     * layout manager are bound to the list.
     */
    public void bindList() {
        String titleFormat;

        int selectedMenu = header.getSelectedMenu();

        if(selectedMenu == 0) {
            titleFormat = context.getString(R.string.report_admin_title);
        }
        else if(selectedMenu == 1) {
            titleFormat = context.getString(R.string.report_admin_title_cs);
        }
        else if(selectedMenu == 2) {
            titleFormat = context.getString(R.string.report_admin_title_spv);
        }
        else {
            titleFormat = context.getString(R.string.report_admin_title_manager);
        }

        // A total that AppUtils.isInteger rejects becomes "0", so parseInt receives "0" instead of
        // that text. A total of "37" fills the title with 37.
        if(!AppUtils.isInteger(total)) {
            total = "0";
        }

        // The adapter is rebuilt only while an activity is present and members exists; otherwise
        // only the title changes.
        if(getActivity() != null && this.members != null) {
            header.setReportName(String.format(Locale.getDefault(), titleFormat, Integer.parseInt(total)));

            // A new adapter is built on every bind and receives the current request, session, ids
            // and this fragment.
            AdminReportAdapter adapter = new AdminReportAdapter(getActivity(), this.members, this.appViewId, this.session, this.request, this.appId, this);
            views.list.setAdapter(adapter);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            views.list.setLayoutManager(layoutManager);
        }
        else {
            header.setReportName(String.format(Locale.getDefault(), titleFormat, Integer.parseInt(total)));
        }
    }

    /**
     * Shows the first-load view when no rows are listed yet, or the smaller loading view when a
     * later page is being added. It then queues a POST tagged load_report_admin_detail. With no
     * network or no login, a toast appears, nothing is sent and the loading views stay as they
     * were.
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

                AdminReportRequest request = new AdminReportRequest(
                        this,
                        Request.Method.POST,
                        "https://app.example/api/adminList",
                        new AdminReportResponseListener(this),
                        new AdminReportErrorListener(this));
                // Stored in both fields: request is used by onStop and by bindList's adapter, and
                // reportRequest by onDestroyView.
                this.request = request;
                reportRequest = request;
                // Add to request queue
                AppController.getInstance().addRequest(request, "load_report_admin_detail");
            }
            else Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
        else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the child views that are looked up once from the inflated layout. Search wiring uses
     * header.getSearchView(), not the view found here.
     */
    public static class AdminReportViews {
        public final RecyclerView list;
        public final TextView emptyText;
        public final Button reloadButton;
        public final RelativeLayout loadingView;
        public final TextView noMembershipText;
        public final RelativeLayout firstLoadingView;

        public AdminReportViews(View views) {
            list = (RecyclerView) views.findViewById(R.id.account_list);
            emptyText = (TextView) views.findViewById(R.id.no_admin_report);
            reloadButton = (Button) views.findViewById(R.id.reload_button);
            SearchView searchView = (SearchView) views.findViewById(R.id.search_view);
            loadingView = (RelativeLayout) views.findViewById(R.id.loading);
            noMembershipText = (TextView) views.findViewById(R.id.no_membership);
            firstLoadingView = (RelativeLayout) views.findViewById(R.id.loading_first);
        }
    }
}
