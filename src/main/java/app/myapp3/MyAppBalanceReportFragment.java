/*
 * Shows an app's balance report: admin, users and total amounts with a currency, plus a list of
 * detail entries, fetched by a POST request at most once per fragment instance unless the load is
 * reset. onCreateView reads the selected ids from the activity intent, wires the admin-layout and
 * reload listeners, and starts the first load. bindBalance and updateReloadVisibility push the
 * public fields into the views. The firstLoad flag, onStart and onStop together make a load that
 * was cut off by stopping run again on the next start.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.TransactionItem;
import app.myapp.ui.BalanceLogAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppBalanceReportFragment extends Fragment {

    public static final String TAG = MyAppBalanceReportFragment.class.getSimpleName();

    public View rootView;

    /**
     * Read from the hosting activity's intent extras on every view creation; each is null when its
     * extra is missing.
     */
    public String selectedAppId;
    public String selectedAppViewId;
    public String selectedUserViewId;

    /**
     * Created anew on each load that finds a network connection.
     */
    public AppPrefs session;

    public String headerText;

    /**
     * bindBalance formats these with the default locale's grouping; for example 1500000 with
     * currency "USD" shows as "USD 1,500,000" in an English locale.
     */
    public long adminValue;
    public long usersValue;
    public long totalValue;
    public String currency;
    public ArrayList<TransactionItem> details;

    /**
     * The last report request issued; onStop inspects it to decide whether a reload is needed,
     * then cancels it.
     */
    public StringRequest balanceRequest;

    public BalanceReportViews views;

    /**
     * Set false once the first load starts and reset in onDestroy, or in onStop when a pending load
     * is cancelled. Recreating the view on the same instance otherwise does not fetch again.
     */
    public Boolean firstLoad = true;
    /**
     * Compared by updateReloadVisibility: the reload button shows while loadedCount is below
     * totalCount.
     */
    public int totalCount;
    public int loadedCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_balance_report, container, false);
        views = new BalanceReportViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        selectedAppId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedAppViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        selectedUserViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");

        views.toolbarTitle.setText(getString(R.string.my_app_balance_report_title));
        views.adminLayout.setOnClickListener(new OpenBalanceAdjustDialogListener(this));
        views.reloadButton.setOnClickListener(new ViewReportClickListener(this));

        // Only the first view creation per instance loads; later creations rely on onStop or
        // onDestroy having reset the flag.
        if (firstLoad) {
            firstLoad = false;
            loadBalanceReport();
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries a load that onStop flagged as unfinished; the rootView check keeps it from
        // running before any view has been created.
        if (firstLoad && rootView != null) {
            firstLoad = false;
            loadBalanceReport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here makes the next view creation on this instance fetch again.
        firstLoad = true;
    }

    @Override
    public void onStop() {
        if (balanceRequest != null) {
            // A load counts as unfinished when no response was delivered or details is still null.
            // Example: stopping mid-request gives hasHadResponseDelivered() false, firstLoad
            // becomes true, and the next onStart reloads.
            if (balanceRequest instanceof UsersViewRequest && (!balanceRequest.hasHadResponseDelivered() || details == null)) {
                firstLoad = true;
            }
            // Cancelling keeps Volley from delivering a late response to the listeners after the
            // fragment has stopped.
            balanceRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Without a connection only a toast appears and balanceRequest is left unchanged, so onStop
     * sets no reload flag and onStart does not retry by itself.
     */
    public void loadBalanceReport() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            balanceRequest = new UsersViewRequest(this, Request.Method.POST,
                    "https://www.appbuilder.example/api/v3/myapp/view_balance_report.php",
                    new BalanceReportResponseListener(this),
                    new BalanceReportErrorListener(this)
            );

            AppController.getInstance().addRequest(balanceRequest, "view_my_app_balance_report");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the views once per view creation; toolbarTitle is found in the activity's layout,
     * not in this fragment's root.
     */
    public static class BalanceReportViews {
        public final TextView header;
        public final TextView usersValueText;
        public final TextView adminValueText;
        public final TextView totalValueText;
        public ListView detailList;
        public final RelativeLayout adminLayout;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;
        public final TextView toolbarTitle;

        public BalanceReportViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            header = rootView.findViewById(R.id.header);
            usersValueText = rootView.findViewById(R.id.users_value);
            adminValueText = rootView.findViewById(R.id.admin_value);
            totalValueText = rootView.findViewById(R.id.total_value);
            detailList = rootView.findViewById(R.id.detail_list);
            adminLayout = rootView.findViewById(R.id.admin_layout);

            reloadButton = rootView.findViewById(R.id.my_app_balance_report_reload_button);
            reloadLoading = rootView.findViewById(R.id.my_app_balance_report_reload_loading);
        }
    }

    /**
     * Writes each amount as "<currency> <grouped number>"; the list adapter is replaced only when
     * details has entries, so a null or empty list leaves any earlier adapter in place.
     */
    public static void bindBalance(MyAppBalanceReportFragment fragment) {
        fragment.views.header.setText(fragment.headerText);
        fragment.views.totalValueText.setText(String.format(Locale.getDefault(), "%s %s", fragment.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.totalValue)));
        fragment.views.adminValueText.setText(String.format(Locale.getDefault(), "%s %s", fragment.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.adminValue)));
        fragment.views.usersValueText.setText(String.format(Locale.getDefault(), "%s %s", fragment.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.usersValue)));

        if (fragment.details != null && fragment.details.size() > 0) {
            BalanceLogAdapter adapter = new BalanceLogAdapter(fragment.getActivity(), R.layout.list_my_app_balance_report_detail, fragment.details);
            fragment.views.detailList.setAdapter(adapter);
        }
    }

    /**
     * reloadLoading is hidden in both branches; for example 20 of 35 loaded shows the button, and
     * 35 of 35 hides it.
     */
    public static void updateReloadVisibility(MyAppBalanceReportFragment fragment) {
        if (fragment.loadedCount < fragment.totalCount) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
            fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        } else {
            fragment.views.reloadButton.setVisibility(View.INVISIBLE);
            fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        }
    }
}
