/*
 * Lets the user view and save ten supervisor permission checkboxes for the app whose id comes from
 * the activity's intent. onCreateView binds the views, reads the id and, on the first view since
 * onDestroy, sends an authorized GET handled by AdminRoleResponseListener. bindAdminRoles copies a
 * loaded adminRoleData onto the boxes. The save menu item validates the boxes and posts them with
 * UpdateAdminRoleSpvRequest. One request field holds the latest load or save, so onStop can cancel
 * it and onStart can resend an interrupted load.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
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

public class AdminRoleSpvFragment extends Fragment {
	public static final String TAG = AdminRoleSpvFragment.class.getSimpleName();
	/**
	 * Built in onCreateView; bindAdminRoles and the save handler reach every checkbox through it.
	 */
	public ViewHolder views;
	/**
	 * Read from the intent in every onCreateView and used as the last path segment of both the
	 * load and save URLs.
	 */
	public String appId;
	public AppPrefs session;
	/**
	 * Source for bindAdminRoles; each of its ten role strings must be non-null, since equals is
	 * called on it.
	 */
	public AdminRoles adminRoleData;
	/**
	 * Holds the latest load or save; onStop cancels it and onStart inspects its type and state.
	 */
	public StringRequest request;
	/**
	 * Stays true until the first onCreateView sends the load, so a view recreated on the same
	 * instance does not fetch again; onDestroy sets it back.
	 */
	public Boolean firstLoad = true;
	
	public AdminRoleSpvFragment() {
		// Without this, the save menu from onCreateOptionsMenu would not be shown.
		setHasOptionsMenu(true);
	}
	
	/**
	 * Checks each box exactly when its role string equals "1", and unchecks it for any other
	 * value. For example, spvSalesRole "1" and spvChatRole "0" leave sales checked and chat
	 * unchecked.
	 */
	public static void bindAdminRoles(AdminRoleSpvFragment fragment) {
		fragment.views.chatCheck.setChecked(fragment.adminRoleData.spvChatRole.equals("1"));
		fragment.views.salesCheck.setChecked(fragment.adminRoleData.spvSalesRole.equals("1"));
		fragment.views.balanceCheck.setChecked(fragment.adminRoleData.spvBalanceRole.equals("1"));
		fragment.views.broadcastCheck.setChecked(fragment.adminRoleData.spvBroadcastRole.equals("1"));
		fragment.views.driverCheck.setChecked(fragment.adminRoleData.spvDriverRole.equals("1"));
		fragment.views.partnerCheck.setChecked(fragment.adminRoleData.spvPartnerRole.equals("1"));
		fragment.views.confirmPaymentCheck.setChecked(fragment.adminRoleData.spvConfirmPaymentRole.equals("1"));
		fragment.views.balanceManageCheck.setChecked(fragment.adminRoleData.spvBalanceManageRole.equals("1"));
		fragment.views.setProductCheck.setChecked(fragment.adminRoleData.spvProductRole.equals("1"));
		fragment.views.formCheck.setChecked(fragment.adminRoleData.spvFormRole.equals("1"));
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.save, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_app_admin_role_spv, container, false);
		this.views = new ViewHolder(view, this.getActivity());
		view.setTag(this.views);
		Intent intent = this.getActivity().getIntent();
		// A missing extra leaves appId null, which String.format writes into the URL as "null".
		this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
		this.views.toolbarTitle.setText(this.getString(R.string.my_app_admin_role_text));
		
		if (this.firstLoad) {
			this.firstLoad = false;
			
			// The save reads session too, so it is assigned whether or not the load can be sent.
			this.session = new AppPrefs(this.getActivity());
			if (AppUtils.isNetworkConnected(this.getActivity())) {
				// For appId "42" this gives ".../api/myapp/admin-role/42"; the save posts to the
				// same URL.
				String url = String.format("%s/%s", "https://app.appmaker.example/api/myapp/admin-role", this.appId);
				
				this.request = new AuthorizedJsonRequest(this, Request.Method.GET, url,
						new AdminRoleResponseListener(this), new RawErrorLogListener(this));
				AppController.getInstance().addRequest(this.request, "view_admin_role_spv");
			} else {
				Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			}
		}
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		this.firstLoad = true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.check) {
			// Disabled at once so repeated taps cannot queue several saves. Each path that sends
			// nothing re-enables it, and a save that is sent hands the item to both of its
			// listeners.
			item.setEnabled(false);
			
			Boolean valid = true;
			String message = this.getString(R.string.warning_admin_role_no_access);
			
			if (!this.views.chatCheck.isChecked() && !this.views.salesCheck.isChecked()
					&& !this.views.balanceCheck.isChecked() && !this.views.broadcastCheck.isChecked()
					&& !this.views.driverCheck.isChecked() && !this.views.partnerCheck.isChecked()
					&& !this.views.confirmPaymentCheck.isChecked() && !this.views.balanceManageCheck.isChecked()
					&& !this.views.setProductCheck.isChecked() && !this.views.formCheck.isChecked()) {
				Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
				
				valid = false;
			}
			// Confirm payment requires sales. The two checks cannot both fail, since the first
			// needs confirm payment unchecked and this one needs it checked, so at most one toast
			// appears.
			if (!this.views.salesCheck.isChecked() && this.views.confirmPaymentCheck.isChecked()) {
				message = this.getString(R.string.report_admin_detail_need_sales_permission_confirm_payment);
				Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
				
				valid = false;
			}
			
			if (valid) {
				if (AppUtils.isNetworkConnected(this.getActivity())) {
					if (this.session.isLoggedIn()) {
						String url = String.format("%s/%s", "https://app.appmaker.example/api/myapp/admin-role", this.appId);
						
						this.request = new UpdateAdminRoleSpvRequest(this, Request.Method.POST, url,
								new UpdateAdminRoleResponseListener(this, item), new UpdateAdminRoleSpvErrorListener(this, item));
						AppController.getInstance().addRequest(this.request, "update_admin_role_spv");
					} else {
						Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
						item.setEnabled(true);
					}
				} else {
					Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
					item.setEnabled(true);
				}
			} else {
				item.setEnabled(true);
			}
		}
		
		// The superclass result is returned even after the save item was handled here.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A load cancelled in onStop before its reply arrived is sent again.
		if (this.request instanceof AuthorizedJsonRequest && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
			// The rebuilt load reuses the old URL, so it keeps the app id it was first built with.
			// The instanceof test means a cancelled save is never resent.
			this.request = new AuthorizedJsonRequest(this, Request.Method.GET, this.request.getUrl(),
					new AdminRoleResponseListener(this), new RawErrorLogListener(this));
			AppController.getInstance().addRequest(this.request, "view_admin_role_spv");
		}
	}
	
	@Override
	public void onStop() {
		// A load or save still in flight when the screen stops is cancelled, so neither of its
		// listeners runs. A load cancelled here is sent again in onStart.
		if (this.request != null) {
			this.request.cancel();
		}
		
		super.onStop();
	}
	
	/**
	 * toolbarTitle is searched for in the whole activity, while every checkbox is searched for
	 * only in the inflated fragment view.
	 */
	public static class ViewHolder {
		public final TextView toolbarTitle;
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
		
		public ViewHolder(View view, Activity activity) {
			this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
			this.chatCheck = view.findViewById(R.id.admin_role_spv_chat);
			this.salesCheck = view.findViewById(R.id.admin_role_spv_sales);
			this.balanceCheck = view.findViewById(R.id.admin_role_spv_balance);
			this.broadcastCheck = view.findViewById(R.id.admin_role_spv_broadcast);
			this.driverCheck = view.findViewById(R.id.admin_role_spv_driver);
			this.partnerCheck = view.findViewById(R.id.admin_role_spv_partner);
			this.confirmPaymentCheck = view.findViewById(R.id.admin_role_spv_confirm_payment);
			this.balanceManageCheck = view.findViewById(R.id.admin_role_spv_balance_manage);
			this.setProductCheck = view.findViewById(R.id.admin_role_spv_set_product);
			this.formCheck = view.findViewById(R.id.admin_role_spv_form);
		}
	}
}
