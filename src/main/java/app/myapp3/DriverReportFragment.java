/*
 * Shows a driver report. The app and user view ids come from the activity's intent, and a POST
 * report request is sent with listeners that get this fragment. populateReport fills the header,
 * rating, completed count, revenue and a transaction list from the public fields. firstLoad lets
 * only the first view creation of an instance fetch, and later ones rebind the stored fields.
 * onStop cancels the request in flight, and onStart resends it if it never delivered a reply.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Order;
import app.myapp.ui.TransactionListAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DriverReportFragment extends Fragment {
    public static final String TAG = DriverReportFragment.class.getSimpleName();

    public String appId, userViewId, header, currency;
    public double rating;
    public int doneCount;
    public long revenue;
    public View rootView;
    public Boolean firstLoad;
    public AppPrefs session;
    public StringRequest request;
    public DriverReportViews views;
    public ArrayList<Order> reportItems;

    /**
     * Holds the report's widgets: the toolbar title comes from the activity layout, and the other
     * views come from the fragment's own root.
     */
    public static class DriverReportViews {
        public final TextView toolbarTitle;
        public final TextView headerText;
        public final TextView ratingValue;
        public final TextView doneValue;
        public final TextView revenueValue;
        public ListView detailList;

        public DriverReportViews(View v, Activity a) {
            toolbarTitle = a.findViewById(R.id.toolbar_title);

            headerText = v.findViewById(R.id.header);
            ratingValue = v.findViewById(R.id.rating_value);
            doneValue = v.findViewById(R.id.done_value);
            revenueValue = v.findViewById(R.id.revenue_value);

            detailList = v.findViewById(R.id.detail_list);
        }
    }

    public DriverReportFragment() {
        // Required empty public constructor
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_app_driver_report, container, false);
        views = new DriverReportViews(rootView, getActivity());
        rootView.setTag(views);

        Intent i = getActivity().getIntent();
        appId = i.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        userViewId = i.getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");

        views.toolbarTitle.setText(getString(R.string.my_app_driver_report_title));

        // Load the report only on the first creation
        if (firstLoad)
        {
            // This is cleared whether or not a connection exists, so a later view creation on this
            // instance fetches nothing and only rebinds if header is set; onDestroy sets it back.
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());

                // GET driver report using this request
                loadReport();
            }
            else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        else if (header != null) {
            // header serves as the marker that a report has been stored; without it, the new views
            // keep their layout defaults.
            populateReport(this);
        }

        return rootView;
    }

    public static void populateReport(DriverReportFragment f) {
        // The pattern has no required integer digit and at most two decimals, so 4.567 shows as
        // "4.57" and 0.5 as ".5".
        DecimalFormat twoDForm = new DecimalFormat(".##");

        f.views.headerText.setText(f.header);
        f.views.ratingValue.setText(twoDForm.format(f.rating));
        f.views.doneValue.setText(String.valueOf(f.doneCount));
        // The currency and the revenue, grouped per the default locale, are joined by a space; in
        // an English locale, currency "USD" with revenue 1500000 gives "USD 1,500,000".
        f.views.revenueValue.setText(String.format(Locale.getDefault(),"%s %s", f.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(f.revenue)));

        // A null or empty list leaves the freshly inflated list view without an adapter.
        if (f.reportItems != null && f.reportItems.size() > 0) {
            // Initializing ArrayAdapter
            ListAdapter adapter = new TransactionListAdapter(f.getActivity(),
                    R.layout.list_my_app_driver_report_detail, f.reportItems);
            f.views.detailList.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // get fragment back so it could be reloaded
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Issue the report request again if it was cancelled before its reply arrived
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()
                && AppUtils.isNetworkConnected(getActivity())) {
            // Right after onCreateView the request is not cancelled, so the first start sends
            // nothing extra. Only a request that onStop cancelled before its reply arrived is
            // replaced, and only when online.
            loadReport();
        }
    }

    /** Sends the load of the driver report. */
    void loadReport() {
        // Each call replaces request, so onStop and onStart act on the latest one; both listeners
        // are bound to this fragment.
        request = new PointsViewRequest(this, Request.Method.POST,
                "https://www.service.example/api/v3/myapp/view_driver_report.php",
                new DriverReportResponseListener(this),
                new DriverReportErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_driver_report");
    }

    @Override
    public void onStop() {
        // Cancel the request to avoid the activity being used
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
