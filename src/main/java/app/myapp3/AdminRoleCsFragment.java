/*
 * Shows and edits the customer service admin's permissions for one app as ten checkboxes. On the
 * first view creation it reads the app id from the activity intent and sends a GET for the current
 * roles; adminRole holds those roles and populateCheckboxes ticks the boxes from them. The save
 * menu item checks which boxes are ticked and sends a POST to the same URL. Only one request is
 * held in the request field, so onStop cancels whichever was sent last, and onStart resends a load
 * that never got its reply.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.model.AdminRoles;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class AdminRoleCsFragment extends Fragment {
    public static final String TAG = AdminRoleCsFragment.class.getSimpleName();
    /**
     * Read from the activity intent on every onCreateView, and used as the last path segment of
     * both the load URL and the save URL.
     */
    public String appId;
    public AppPrefs session;
    /**
     * Guards the initial load so it runs once per fragment instance; onDestroy sets it back to
     * true.
     */
    public Boolean firstLoad = true;
    public StringRequest request;
    public AdminRoleCsViews views;
    /**
     * Role values read by populateCheckboxes; each role field must be non-null when that runs,
     * because equals is called on it.
     */
    public AdminRoles adminRole;

    public AdminRoleCsFragment() {
        // Needed so the system calls onCreateOptionsMenu and the save item is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_admin_role_cs, container, false);
        // The view holder is stored as the root view's tag and also kept in views, where the menu
        // handler and populateCheckboxes reach it.
        rootView.setTag(views = new AdminRoleCsViews(rootView, getActivity()));
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        views.titleView.setText(getString(R.string.my_app_admin_role_text));
        if (firstLoad) {
            firstLoad = false;
            // session is assigned whether or not the load can be sent, as the save reads it.
            session = new AppPrefs(getActivity());
            if (AppUtils.isNetworkConnected(getActivity())) {
                // For example, an appId of 42 gives a URL ending in admin-role/42, and the save
                // builds the same URL.
                String url = String.format("%s/%s", "https://app.platform.example/api/myapp/admin-role", appId);
                request = new AdminRoleCsRequest(this, Request.Method.GET, url,
                        new AdminRoleCsResponseListener(this), new AdminRoleCsErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "view_admin_role_cs");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is disabled first so that repeated taps cannot queue a second save; each path
        // that sends nothing enables it again, and a sent save passes the item to both of its
        // listeners.
        if (item.getItemId() == R.id.check) {
            item.setEnabled(false);
            Boolean isValid = true;
            String errorMessage = getString(R.string.warning_admin_role_no_access);
            // At least one of the ten permissions must be ticked, or the save is refused with the
            // no-access warning.
            if (!views.chatCheckBox.isChecked()
                && !views.salesCheckBox.isChecked()
                && !views.balanceCheckBox.isChecked()
                && !views.broadcastCheckBox.isChecked()
                && !views.driverCheckBox.isChecked()
                && !views.partnerCheckBox.isChecked()
                && !views.confirmPaymentCheckBox.isChecked()
                && !views.balanceManageCheckBox.isChecked()
                && !views.setProductCheckBox.isChecked()
                && !views.formCheckBox.isChecked()
            ) {
                isValid = false;
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            // Confirming payments also needs the sales permission: with sales off and confirm
            // payment on, the save is refused with its own message. The two checks cannot both
            // fail, because the first needs confirm payment to be off.
            if (!views.salesCheckBox.isChecked() && views.confirmPaymentCheckBox.isChecked()) {
                isValid = false;
                errorMessage = getString(R.string.report_admin_detail_need_sales_permission_confirm_payment);
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            if (isValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // Login is checked only at save time; the load is sent without this test.
                    if (session.isLoggedIn()) {
                        String url = String.format("%s/%s", "https://app.platform.example/api/myapp/admin-role", appId);
                        request = new UpdateAdminRoleCsRequest(this, Request.Method.POST, url,
                                new UpdateAdminRoleCsResponseListener(this, item), new ItemErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "update_admin_role_cs");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop before its reply arrived is sent again.
        if (request instanceof AdminRoleCsRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            request = new AdminRoleCsRequest(this, Request.Method.GET, request.getUrl(),
                    new AdminRoleCsResponseListener(this), new AdminRoleCsErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "view_admin_role_cs");
        }
    }

    @Override
    public void onStop() {
        // Only the latest request is held, either the load or the save. It is cancelled when the
        // fragment stops; a load cancelled here before its reply is sent again in onStart.
        if (null != request) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the guard so that a later onCreateView on this instance loads the roles again.
        firstLoad = true;
    }

    /**
     * Holds the toolbar title and the ten permission checkboxes, looked up once for each view
     * creation.
     */
    public static class AdminRoleCsViews {
        public final TextView titleView;
        public final CheckBox chatCheckBox;
        public final CheckBox salesCheckBox;
        public final CheckBox balanceCheckBox;
        public final CheckBox broadcastCheckBox;
        public final CheckBox driverCheckBox;
        public final CheckBox partnerCheckBox;
        public final CheckBox confirmPaymentCheckBox;
        public final CheckBox balanceManageCheckBox;
        public final CheckBox setProductCheckBox;
        public final CheckBox formCheckBox;

        public AdminRoleCsViews(
                View rootView,
                Activity parentView
        ) {
            // The title is looked up in the activity's layout rather than the fragment's, so the
            // host activity must contain toolbar_title.
            this.titleView = parentView.findViewById(R.id.toolbar_title);
            this.chatCheckBox = rootView.findViewById(R.id.admin_role_cs_chat);
            this.salesCheckBox = rootView.findViewById(R.id.admin_role_cs_sales);
            this.balanceCheckBox = rootView.findViewById(R.id.admin_role_cs_balance);
            this.broadcastCheckBox = rootView.findViewById(R.id.admin_role_cs_broadcast);
            this.driverCheckBox = rootView.findViewById(R.id.admin_role_cs_driver);
            this.partnerCheckBox = rootView.findViewById(R.id.admin_role_cs_partner);
            this.confirmPaymentCheckBox = rootView.findViewById(R.id.admin_role_cs_confirm_payment);
            this.balanceManageCheckBox = rootView.findViewById(R.id.admin_role_cs_balance_manage);
            this.setProductCheckBox = rootView.findViewById(R.id.admin_role_cs_set_product);
            this.formCheckBox = rootView.findViewById(R.id.admin_role_cs_form);
        }
    }

    /**
     * Ticks each box when its role value is exactly "1"; any other string, such as "0" or "true",
     * leaves that box unticked. Both target.views and target.adminRole must be set before the
     * call.
     */
    public static void populateCheckboxes(AdminRoleCsFragment target) {
        target.views.chatCheckBox.setChecked(
                target.adminRole.csChatRole.equals("1")
        );
        target.views.salesCheckBox.setChecked(
                target.adminRole.csSalesRole.equals("1")
        );
        target.views.balanceCheckBox.setChecked(
                target.adminRole.csBalanceRole.equals("1")
        );
        target.views.broadcastCheckBox.setChecked(
                target.adminRole.csBroadcastRole.equals("1")
        );
        target.views.driverCheckBox.setChecked(
                target.adminRole.csDriverRole.equals("1")
        );
        target.views.partnerCheckBox.setChecked(
                target.adminRole.csPartnerRole.equals("1")
        );
        target.views.confirmPaymentCheckBox.setChecked(
                target.adminRole.csConfirmPaymentRole.equals("1")
        );
        target.views.balanceManageCheckBox.setChecked(
                target.adminRole.csBalanceManageRole.equals("1")
        );
        target.views.setProductCheckBox.setChecked(
                target.adminRole.csProductRole.equals("1")
        );
        target.views.formCheckBox.setChecked(
                target.adminRole.csFormRole.equals("1")
        );
    }
}
