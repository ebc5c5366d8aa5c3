/*
 * Shows a form's order-type submissions as a searchable list, read with the form id from the host
 * activity's intent. onCreateView wires the views and search box. On the first view of an
 * instance, it checks connection and login before calling loadForm, and later views only rebind
 * held data through bindReport. The last request sent is kept in request, which onStop cancels and
 * onStart resends by its class when it had not been answered. Search text in query drives
 * applyFilter.
 */
package app.myform;

import app.model.ActivityRecord;
import app.model.Ticket;
import app.myapp2.OrderAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class OrderReportFragment extends Fragment {
    /**
     * Reset in onCreate and cleared by the first onCreateView.
     */
    public boolean firstLoad = true;

    public Context context;
    public AppPrefs session;
    public OrderReportViews views;
    public ArrayList<ActivityRecord> items;
    public Ticket report;
    public String formId;
    public String query;
    /**
     * The last request sent of either kind; onStart reads its class to choose between loadReport
     * and loadForm.
     */
    public StringRequest request;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_form_report, container, false);
        views = new OrderReportViews(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        formId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_form_id");
        // Built from the context kept by onAttach.
        session = new AppPrefs(context);
        views.toolbarTitle.setText(getString(R.string.my_app_form_title));

        SearchView searchForm = views.searchView;
        searchForm.setFocusable(false);
        searchForm.setIconifiedByDefault(false);
        searchForm.clearFocus();
        searchForm.setOnQueryTextListener(new OrderReportSearchQueryListener(this));

        // Only the first view of this instance sends the request; later views rebind held data.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    loadForm();
                } else {
                    Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            bindReport(this);
        }

        return view;
    }

    void loadForm() {
        // The form id is the last path segment of the myform address.
        String long_url = String.format("%s/%s", "https://app.example/api/myform", formId);
        request = new OrderRequest(this, Request.Method.GET, long_url,
                new OrderReportViewResponseListener(this), new OrderErrorListener(this));
        AppController.getInstance().addRequest(request, "view");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancels any request it holds, so isCanceled alone would be true after every stop.
        // The delivery check leaves already-answered fetches alone, and a fragment that never sent
        // anything skips this.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A stopped order report fetch is resent through loadReport; any other kind refetches
            // the form.
            if (request instanceof OrderReportRequest) {
                loadReport(this);
            } else {
                loadForm();
            }
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static void loadReport(OrderReportFragment fragment) {
        String key = "unique_id";
        String value = fragment.formId;
        // With formId 42 the query string reads unique_id=42&type=order.
        String url = String.format("%s?%s=%s&%s=%s", "https://app.example/api/myform/submit/report", key, value, "type", "order");
        // Replacing request makes a later stop cancel this fetch rather than the form fetch.
        fragment.request = new OrderReportRequest(fragment, Request.Method.GET, url, new OrderResponseListener(fragment), new OrderReportErrorListener(fragment));
        AppController.getInstance().addRequest(fragment.request, "view_report");
    }

    /**
     * Does nothing until the report has loaded; after that, an empty or missing item list hides
     * the search box and clears the list, leaving noList as it is.
     */
    public static void bindReport(OrderReportFragment fragment) {
        if (fragment.report != null) {
            TextView title = fragment.views.title;
            title.setText(fragment.report.name);
            if (fragment.report != null && fragment.items != null && fragment.items.size() > 0) {
                fragment.views.searchView.setVisibility(View.VISIBLE);
                // A new adapter over the full, unfiltered items, so any earlier search filter is
                // dropped.
                fragment.views.list.setAdapter(new OrderAdapter(fragment.context, fragment.items, fragment, fragment.formId));
                fragment.views.list.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                fragment.views.list.setNestedScrollingEnabled(false);
            } else {
                fragment.views.searchView.setVisibility(View.GONE);
                fragment.views.list.setAdapter(null);
            }
        }
    }

    // Shows only the entries whose name contains the search query.
    public static void applyFilter(OrderReportFragment fragment) {
        ArrayList<ActivityRecord> result;
        ArrayList<ActivityRecord> arrayList;

        arrayList = fragment.items;
        // Matching is case-insensitive on userName, so query an keeps Anna and Dan; unnamed
        // records never match, and an empty query keeps the whole list.
        if (fragment.query != null && fragment.query.length() > 0) {
            result = new ArrayList<>();
            if (arrayList != null && arrayList.size() > 0) {
                for (ActivityRecord report : arrayList) {
                    String name = report.userName;
                    if (name != null && name.toLowerCase().contains(fragment.query.toLowerCase())) {
                        result.add(report);
                    }
                }
            }
        } else {
            result = arrayList;
        }
        // Skipped before items load or once the fragment is detached; the layout manager set in
        // bindReport is reused.
        if (arrayList != null && fragment.getActivity() != null) {
            fragment.views.list.setAdapter(new OrderAdapter(fragment.getActivity(), result, fragment, fragment.formId));
        }
    }

    /**
     * The toolbar title is looked up in the activity's layout, the other views in the fragment's
     * own view.
     */
    public static class OrderReportViews {
        public final TextView toolbarTitle;
        public final TextView title;
        public final RecyclerView list;
        public final SearchView searchView;
        public final TextView noList;

        public OrderReportViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            title = view.findViewById(R.id.title);
            list = view.findViewById(R.id.list);
            searchView = view.findViewById(R.id.search_form);
            noList = view.findViewById(R.id.no_list);
        }
    }
}
