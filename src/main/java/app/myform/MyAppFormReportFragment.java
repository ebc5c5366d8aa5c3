/*
 * Shows a form's submission report as a searchable list, with an export action in the options
 * menu. onCreateView wires the views and search box. On the first view of an instance, it checks
 * connection and login before calling loadForm, and later views only rebind the held report. The
 * form and report fetches are kept in the shared request field, which onStop cancels and onStart
 * uses, by its class, to resend an unanswered fetch. Search text lands in query, and applyFilter
 * rebuilds the adapter from items.
 */
package app.myform;

import app.model.ActivityRecord;
import app.model.Ticket;
import app.myapp2.ReportAdapter;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

/**
 * Lists the submissions for one form, chosen by the form id in the host activity's intent. The
 * form is fetched once per fragment instance, and again only if a stop cancelled it before its
 * response arrived. loadReport fetches its report.
 */
public class MyAppFormReportFragment extends Fragment {
    public static final String TAG = MyAppFormReportFragment.class.getSimpleName();
    /**
     * Reset to true in onCreate and cleared by the first onCreateView, so a view rebuilt for the
     * same instance rebinds instead of refetching.
     */
    public boolean firstLoad = true;

    public Context context;
    public AppPrefs session;
    public ReportViews views;
    public ArrayList<ActivityRecord> items;
    public String formId;
    /**
     * Stays null until the form loads; while null, bindReport does nothing and updateList hides
     * the list.
     */
    public Ticket report;
    /**
     * Current search text; null or empty makes applyFilter show every item.
     */
    public String query;
    /**
     * Holds the last request sent, so a stop can cancel it and onStart can tell by its class which
     * fetch to resend.
     */
    public StringRequest request;
    /**
     * Set by onStop when the cancelled request had delivered no response; onStart clears it before
     * resending.
     */
    private boolean reloadOnStart;

    public MyAppFormReportFragment() {
        // Needed for onCreateOptionsMenu to be called, which puts the export item in the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.export, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_form_report, container, false);
        views = new ReportViews(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        // A missing extra leaves formId null, which the URL builders write as the text null.
        formId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_form_id");

        session = new AppPrefs(getActivity());
        views.toolbarTitle.setText(getString(R.string.my_app_form_title));

        SearchView searchForm = views.searchView;
        searchForm.setFocusable(false);
        searchForm.setIconifiedByDefault(false);
        searchForm.clearFocus();
        searchForm.setOnQueryTextListener(new SearchQueryListener(this));

        // Only the first view of an instance goes to the network, and only when online and logged
        // in; each failing check shows a short toast instead.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    loadForm();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The view is rebuilt but the fragment kept its report and items, so they are drawn
            // again without a request.
            bindReport(this);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through untouched; the export itself starts only from the confirmation
        // dialog's yes button.
        if (item.getItemId() == R.id.export) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String title = getString(R.string.my_app_form_report_export_confirmation_title);
                    builder.setTitle(title);

                    String message = getString(R.string.my_app_form_report_export_confirmation_message);
                    builder.setMessage(message);

                    String yes = getString(R.string.yes);
                    ExportClickListener yesListener = new ExportClickListener(this, item);
                    builder.setPositiveButton(yes, yesListener);

                    String no = getString(R.string.cancel);
                    builder.setNegativeButton(no, null);

                    AlertDialog dialog = builder.create();
                    DialogUtils.show(dialog, context);
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    void loadForm() {
        // The form id is appended as the last path segment, so formId 42 gives the myform address
        // ending in /42.
        String long_url = String.format("%s/%s", "https://app.example/api/myform", formId);
        request = new ReportRequest(this, Request.Method.GET, long_url,
                new FormViewResponseListener(this), new FormReportReloadErrorListener(this));
        AppController.getInstance().addRequest(request, "view");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The class of the stopped request picks what is resent: a report fetch goes through
        // loadReport, and any other non-export kind refetches the form.
        if (reloadOnStart) {
            reloadOnStart = false;
            if (request instanceof ExportRequest) {
                // The stopped export ran no listener: the rebuilt menu has its item enabled again.
                getActivity().invalidateOptionsMenu();
            } else if (request instanceof FormListRequest) {
                loadReport(this);
            } else {
                loadForm();
            }
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // A request whose response already reached its listener is not resent; one still
            // pending is cancelled and flagged for the next onStart.
            reloadOnStart = !request.hasHadResponseDelivered();
            request.cancel();
        }
        super.onStop();
    }

    public static void loadReport(MyAppFormReportFragment fragment) {
        String key = "unique_id";
        String value = fragment.formId;
        // With formId 42 the query string becomes unique_id=42 on the submit/report endpoint.
        String url = String.format("%s?%s=%s", "https://app.example/api/myform/submit/report", key, value);
        // Replacing request means a later stop cancels this report fetch, not the finished form
        // fetch.
        fragment.request = new FormListRequest(fragment, Request.Method.GET, url, new ReportResponseListener(fragment), new ReportErrorListener(fragment));
        AppController.getInstance().addRequest(fragment.request, "view_report");
    }

    public static void bindReport(MyAppFormReportFragment fragment) {
        // Nothing happens until the report has loaded, so the title and list keep their layout
        // defaults.
        if (fragment.report != null) {
            TextView title = fragment.views.title;
            title.setText(fragment.report.name);
            fragment.updateList();
        }
    }

    public final void updateList() {
        // An absent report or an empty or missing item list hides the search box and clears the
        // list; the noList text is left as it is.
        if (this.report == null || this.items == null || this.items.size() <= 0) {
            views.searchView.setVisibility(View.GONE);
            views.list.setAdapter(null);
        } else {
            views.searchView.setVisibility(View.VISIBLE);
            // Each call builds a new adapter over the full, unfiltered items.
            views.list.setAdapter(new ReportAdapter(getContext(), items, this, formId));
            views.list.setLayoutManager(new LinearLayoutManager(getActivity()));
            views.list.setNestedScrollingEnabled(false);
        }
    }

    // Shows only the entries whose name contains the search query.
    public static void applyFilter(MyAppFormReportFragment fragment) {
        ArrayList<ActivityRecord> result;
        ArrayList<ActivityRecord> arrayList;

        arrayList = fragment.items;
        // Matching is case-insensitive on userName, so query an keeps Anna and Dan; records with
        // no name never match, and an empty query keeps the whole list.
        if (fragment.query != null && fragment.query.length() > 0) {
            result = new ArrayList<>();
            if (arrayList != null && arrayList.size() > 0) {
                for (ActivityRecord activityRecord : arrayList) {
                    String name = activityRecord.userName;
                    if (name != null && name.toLowerCase().contains(fragment.query.toLowerCase())) {
                        result.add(activityRecord);
                    }
                }
            }
        } else {
            result = arrayList;
        }
        // Nothing is redrawn before items load or once the fragment is detached from its activity;
        // the layout manager set by updateList is reused.
        if (arrayList != null && fragment.getActivity() != null) {
            fragment.views.list.setAdapter(new ReportAdapter(fragment.getActivity(), result, fragment, fragment.formId));
        }
    }

    /**
     * Holds the report screen's views: the toolbar title comes from the activity's layout, and the
     * rest from the fragment's own view.
     */
    public static class ReportViews {
        public final TextView toolbarTitle;
        public final TextView title;
        public final RecyclerView list;
        public final SearchView searchView;
        public final TextView noList;

        public ReportViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            title = view.findViewById(R.id.title);
            list = view.findViewById(R.id.list);
            searchView = view.findViewById(R.id.search_form);
            noList = view.findViewById(R.id.no_list);
        }
    }
}
