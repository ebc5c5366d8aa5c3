/*
 * Shows and saves which of ten manager roles an app admin holds, one checkbox per role. On this
 * instance's first onCreateView it sends a GET for the app id taken from the activity intent, with
 * AdminRoleListener handling the reply. bindRoles turns the AdminRoles model in app into checkbox
 * states. The check menu action validates the boxes and posts them through AdminRoleRequest. The
 * single request field holds whichever request was sent last. onStop cancels that request, and
 * onStart resends it only if it was an unanswered role fetch.
 */
package app.myapp3;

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

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AdminRoles;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppAdminRoleFragment extends Fragment {
    public static final String TAG_ADMIN_ROLE = MyAppAdminRoleFragment.class.getSimpleName();

    // Data
    public String appId;
    /**
     * bindRoles treats only the exact string "1" as granted, so "0", "true" or an empty string
     * leave a box unchecked, and a null role field throws when equals is called on it.
     */
    public AdminRoles app;

    // Remote
    public StringRequest request;

    // Session
    public AppPrefs session;

    ///////////////////////////////////////////////////////////////////////////////////////
    // Start View holder section
    // ---

    public static class AdminRoleViewHolder {

        // App bar
        public final TextView toolbarTitle;

        // Content view
        public final CheckBox chatCheck;
        public final CheckBox salesCheck;
        public final CheckBox balanceCheck;
        public final CheckBox broadcastCheck;
        public final CheckBox driverCheck;
        public final CheckBox partnerCheck;
        public final CheckBox confirmPaymentCheck;
        public final CheckBox balanceManageCheck;
        public final CheckBox setProductCheck;
        public final CheckBox formCheck;

        /**
         * toolbarTitle is looked up in the activity while the boxes come from the inflated
         * fragment view, so the activity must already hold the toolbar when the holder is built.
         */
        public AdminRoleViewHolder(View view, Activity activity) {

            // App bar
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            // Content view
            chatCheck = view.findViewById(R.id.admin_role_manager_chat);
            salesCheck = view.findViewById(R.id.admin_role_manager_sales);
            balanceCheck = view.findViewById(R.id.admin_role_manager_balance);
            broadcastCheck = view.findViewById(R.id.admin_role_manager_broadcast);
            driverCheck = view.findViewById(R.id.admin_role_manager_driver);
            partnerCheck = view.findViewById(R.id.admin_role_manager_partner);
            confirmPaymentCheck = view.findViewById(R.id.admin_role_manager_confirm_payment);
            balanceManageCheck = view.findViewById(R.id.admin_role_manager_balance_manage);
            setProductCheck = view.findViewById(R.id.admin_role_manager_set_product);
            formCheck = view.findViewById(R.id.admin_role_manager_form);
        }
    }

    /**
     * A boxed Boolean that starts true. The first onCreateView sets it to false, and onDestroy
     * sets it back to true. A view recreated while this instance is kept therefore skips the fetch
     * and reuses the existing session.
     */
    public Boolean needsLoad = true;

    public AdminRoleViewHolder holder;

    // ---
    // End View holder section
    ///////////////////////////////////////////////////////////////////////////////////////

    public MyAppAdminRoleFragment() {
        // Without this call onCreateOptionsMenu is not invoked and the save action never appears.
        setHasOptionsMenu(true); // Set Options Menu
    }

    // Show app admin
    public static void bindRoles(MyAppAdminRoleFragment fragment) {
        // Bind roles to view holder
        fragment.holder.chatCheck.setChecked(fragment.app.managerChatRole.equals("1"));
        // Each box follows its own role field, and setChecked gets the comparison result rather
        // than being set only when true. For example, a managerSalesRole of "1" checks salesCheck
        // and "0" clears it.
        fragment.holder.salesCheck.setChecked(fragment.app.managerSalesRole.equals("1"));
        fragment.holder.balanceCheck.setChecked(fragment.app.managerBalanceRole.equals("1"));
        fragment.holder.broadcastCheck.setChecked(fragment.app.managerBroadcastRole.equals("1"));
        fragment.holder.driverCheck.setChecked(fragment.app.managerDriverRole.equals("1"));
        fragment.holder.partnerCheck.setChecked(fragment.app.managerPartnerRole.equals("1"));
        fragment.holder.confirmPaymentCheck.setChecked(fragment.app.managerConfirmPaymentRole.equals("1"));
        fragment.holder.balanceManageCheck.setChecked(fragment.app.managerBalanceManageRole.equals("1"));
        fragment.holder.setProductCheck.setChecked(fragment.app.managerProductRole.equals("1"));
        fragment.holder.formCheck.setChecked(fragment.app.managerFormRole.equals("1"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // onOptionsItemSelected reacts only to an item with id R.id.check, so that id is what
        // triggers validation and the save request.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_my_app_admin_role_manager, container, false);

        // Holder
        holder = new AdminRoleViewHolder(view, getActivity());
        // The holder is also stored as the view's tag, so code that has only the view can reach
        // the boxes.
        view.setTag(holder);

        // Selected app
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // App bar
        String title = getString(R.string.my_app_admin_role_text);
        holder.toolbarTitle.setText(title);

        // Fetch data
        if(needsLoad) {
            // Indicate data is loaded already
            needsLoad = false;

            // Init session, which the save reads as well
            session = new AppPrefs(getActivity());

            // If network is not present
            if(!AppUtils.isNetworkConnected(getActivity())) {
                // needsLoad is already false at this point, so an offline start doesn't retry the
                // fetch until onDestroy resets the flag.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            } else {

                // Settings request
                request = new AdminRoleListRequest(this, Request.Method.GET,
                    String.format("%s/%s", "https://app.appmaker.example/api/myapp/admin-role", appId),
                    new AdminRoleListener(this),
                    new LogErrorResponseListener(this)
                );

                // The role fetch is sent only from this first-load path and from onStart's resend.
                AppController.getInstance().addRequest(request, "view_admin_role_manager");
            }
        }

        // The view is returned even when offline; the boxes then keep their layout state, because
        // only bindRoles changes them.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This lets the next onCreateView on this instance create a session and fetch again.
        needsLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.check) {
            // The item stays disabled while a save is pending. Each path that sends nothing
            // enables it again, and a sent save passes the item to both of its listeners.
            item.setEnabled(false);
            boolean formValid = true;

            // Error message
            String localError = getString(R.string.warning_admin_role_no_access);

            // Check if one role is selected
            if (!holder.chatCheck.isChecked()
                    && !holder.salesCheck.isChecked()
                    && !holder.balanceCheck.isChecked()
                    && !holder.broadcastCheck.isChecked()
                    && !holder.driverCheck.isChecked()
                    && !holder.partnerCheck.isChecked()
                    && !holder.confirmPaymentCheck.isChecked()
                    && !holder.balanceManageCheck.isChecked()
                    && !holder.setProductCheck.isChecked()
                    && !holder.formCheck.isChecked()
            ) {
                // This toast shows only when all ten boxes are clear.
                Toast.makeText(getContext(), localError, Toast.LENGTH_SHORT).show();
                formValid = false;
            }

            // Little exception Confirm Payment role need Sales to be selected too
            if (!holder.salesCheck.isChecked() && holder.confirmPaymentCheck.isChecked()) {
                // This rule cannot fire together with the empty check, because it needs
                // confirmPaymentCheck ticked. For example, only Confirm Payment ticked fails here,
                // while Sales plus Confirm Payment passes.
                localError = getString(R.string.report_admin_detail_need_sales_permission_confirm_payment);
                Toast.makeText(getContext(), localError, Toast.LENGTH_SHORT).show();
                formValid = false;
            }

            // Request configuration API.
            if (formValid) {
                // If network is not present
                if(!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                    return super.onOptionsItemSelected(item);
                }

                // If user is not login
                if(!session.isLoggedIn()) {
                    // session is created only in the needsLoad block of onCreateView, which runs
                    // on this instance's first view before any menu click.
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                    return super.onOptionsItemSelected(item);
                }

                // Request configuration API.
                request = new AdminRoleRequest(this, Request.Method.POST,
                    String.format("%s/%s", "https://app.appmaker.example/api/myapp/admin-role", appId),
                    new UpdateAdminRoleResponseListener(this, item),
                    new app.account.PasswordUpdateErrorListener(this, item));

                // Storing the save in request means a later onStop cancels it, and onStart does
                // not resend it because its instanceof check matches only AdminRoleListRequest.
                AppController.getInstance().addRequest(request, "update_admin_role_manager");
            } else {
                // With an invalid form nothing is sent, so the item is enabled again right after
                // the toasts.
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A role fetch cancelled in onStop before its reply arrived is sent again.
        if (request instanceof AdminRoleListRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // The new request reuses the cancelled one's URL, so it fetches the same app id, with
            // fresh listeners bound to this fragment.
            request = new AdminRoleListRequest(this, Request.Method.GET, request.getUrl(),
                new AdminRoleListener(this),
                new LogErrorResponseListener(this)
            );
            AppController.getInstance().addRequest(request, "view_admin_role_manager");
        }
    }

    @Override
    public void onStop() {
        // Cancel running request
        if (request != null) {
            // This cancels whichever request was stored last, either the role fetch or the save.
            // A role fetch cancelled here is sent again in onStart.
            request.cancel();
        }

        super.onStop();
    }
}
