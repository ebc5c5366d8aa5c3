/*
 * Shows and saves one app's security settings. onCreateView reads the app id and a target view
 * from the hosting activity's intent and wires the switch and row listeners. On the first view
 * creation per fragment instance it also queues two GET requests, one for the app settings and one
 * for the wallet balance. updateViews copies appSettings into the switches and texts. The save
 * menu item sends a PUT after checking that settings are loaded and that phone verification level
 * 2 is backed by enough balance, and onStop cancels the request held in the request field.
 */
package app.myapp5;

import com.android.volley.toolbox.StringRequest;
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.session.AppPrefs;
import app.util2.AppUtils;
import app.model.AppConfigModel;

/**
 * Displays MyApp security settings.
 */
public class MyAppSecurityFragment extends Fragment {

    //region Fields

    public static final String TAG = MyAppSecurityFragment.class.getSimpleName();

    /**
     * Id of the app being configured, taken from the activity intent; it forms the last path
     * segment of both the load and save URLs, and a missing extra leaves it null, which
     * String.format writes as null.
     */
    public String appId;
    /**
     * Wallet balance as text; the save check parses it with Integer.parseInt, so it must hold a
     * plain integer such as 9500 or the save throws NumberFormatException.
     */
    public String balance;
    public int selectedView;

    /**
     * True until the first onCreateView queues the load requests, then false until onDestroy
     * resets it, so recreating only the view keeps the existing data instead of reloading.
     */
    public Boolean needsLoad = true;
    /**
     * Set on every onCreate and consumed by the first updateViews call afterward, which snapshots
     * the block user and maintenance flags.
     */
    public Boolean needsReload = true;
    /**
     * Holds the most recently queued request; each new request replaces the reference, and onStop
     * cancels only the one it holds.
     */
    public StringRequest request;
    public AppPrefs session;
    public Context context;

    public SecurityViews views;
    public AppConfigModel appSettings;

    /**
     * Flag values as first seen by updateViews after onCreate; savedLoginFlag receives
     * maintenanceFlag, not loginType.
     */
    public int savedBlockUserFlag;
    public int savedLoginFlag;

    //endregion

    //region Constructor

    public MyAppSecurityFragment() {
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked, and the
        // save item never appears.
        setHasOptionsMenu(true);
    }

    //endregion

    //region Public Method

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle state) {
        needsReload = true;
        super.onCreate(state);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            Bundle savedInstance) {
        // Inflate the layout.
        View view = layoutInflater.inflate(R.layout.fragment_my_app_setting_security, parent, false);
        views = new SecurityViews(view, getActivity());
        view.setTag(views);

        // Get the selected MyApp ID from the intent.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedView = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);

        views.toolbarTitle.setText(getString(R.string.my_app_setting_security));

        // Scroll to the specified view if required.
        views.scrollView.postDelayed(
                new ScrollToViewSmoothRunnable(this, selectedView),
                500);

        views.blockUserSwitch.setOnCheckedChangeListener(new InterfaceSwitchListener(this));
        views.maintenanceSwitch.setOnCheckedChangeListener(new InterfaceCheckListener(this));
        views.blockMemberLayout.setOnClickListener(new MemberBlockClickListener(this));
        views.emailLayout.setOnClickListener(new EmailVerifyClickListener(this));
        views.phoneLayout.setOnClickListener(new PhoneVerifyClickListener(this));

        // networking
        if (needsLoad) {
            // Cleared before the requests are built so a second onCreateView on this instance,
            // without an intervening onDestroy, skips the network entirely.
            needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());

                // With appId 42 the URL is the myapp base path followed by /42.
                String url = String.format(
                        "%s/%s", "https://service.example/api/myapp",
                        appId);
                // Method 0 is Volley's GET.
                request = new AuthenticatedHeadersRequest(
                        this, 0, url,
                        new SecurityResponseListener(this),
                        new SettingErrorLogger(this));
                AppController.getInstance().addRequest(request, "view_my_app_setting_security");
            } else {
                // No internet connection.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is assigned before WalletBalanceRequest is created because that request
                // reads its bearer token and language from fragment.session.
                session = new AppPrefs(getActivity());

                // Execute the server request.
                String url = "https://service.example/api/wallet/balance?withdrawable=0";

                // Assigning request here replaces the settings request reference, so from now on
                // request refers to the balance request.
                request = new WalletBalanceRequest(
                        this, 0, url,
                        new WalletResponseListener(this),
                        new WalletBalanceErrorListener(this));
                AppController.getInstance().addRequest(request, "view_account_wallet_primary");
            } else {
                // No internet connection.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            if (appSettings == null) {
                Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
            }
            // Blocks saving when phone verification is at level 2 and the balance is unknown or
            // below 10000: a balance of 9500 stops here, while 10000 passes.
            if (appSettings.needVerifiedPhone == 2 && (balance == null || Integer.parseInt(balance) < 10000)) {
                // Phone verification is required but the balance is too low.
                Toast.makeText(getContext(),
                        getString(R.string.my_app_setting_need_verified_phone_min_balance),
                        Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
            }

            // Disable save button to prevent multiple processing.
            item.setEnabled(false);

            // The item is re-enabled on each early exit below; on the request path it is handed to
            // both handlers and stays disabled here.
            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is assigned only by onCreateView's connected branches, so it must have
                // been set there before a save.
                if (session.isLoggedIn()) {
                    String url = String.format(
                            "%s/%s", "https://service.example/api/myapp",
                            appId);
                    // Method 2 is Volley's PUT, sent to the same URL the settings were loaded
                    // from.
                    request = new SettingParamsRequest(
                            this, 2, url,
                            new UpdateSettingResponseHandler(this, item),
                            new SettingUpdateErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_my_app_setting");
                } else {
                    // Not logged in.
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                // No internet connection.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancelling in onStop means leaving the screen drops the in-flight reply, so its listener
        // does not run against views that may be gone.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    //endregion

    //region Nested Type

    public static class SecurityViews {
        // A reference to the nested scroll view.
        public final NestedScrollView scrollView;

        // Text of the toolbar.
        public final TextView toolbarTitle;

        // View for this block user sliding switch.
        public final CustomFontSwitch blockUserSwitch;
        public final TextView blockUserWarning;
        // View for this maintenance flag switch.
        public final CustomFontSwitch maintenanceSwitch;
        public final TextView maintenanceWarning;

        public final RelativeLayout blockMemberLayout;
        public final RelativeLayout emailLayout;
        public final RelativeLayout phoneLayout;

        public final TextView emailText;
        public final TextView phoneText;

        // Login type switch.
        public final CustomFontSwitch loginTypeSwitch;

        // Need PIN
        public final CustomFontSwitch pinSwitch;
        // Need IMEI
        public final CustomFontSwitch imeiSwitch;

        /**
         * Looks up every widget once; all come from the fragment's inflated layout except the
         * toolbar title.
         */
        public SecurityViews(View view, Activity activity) {
            // The toolbar title lives in the activity's layout, so it is found through the
            // activity rather than the fragment view.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            emailLayout = view.findViewById(R.id.need_verified_email_layout);
            emailText = view.findViewById(R.id.need_verified_email);
            imeiSwitch = view.findViewById(R.id.need_imei_switch);
            pinSwitch = view.findViewById(R.id.need_pin_switch);
            blockUserSwitch = view.findViewById(R.id.block_user_first_switch);
            blockUserWarning = view.findViewById(R.id.text_block_user_first_warning);

            maintenanceSwitch = view.findViewById(R.id.maintenance_flag_switch);
            maintenanceWarning = view.findViewById(R.id.text_maintenance_flag_warning);

            phoneLayout = view.findViewById(R.id.need_verified_phone_layout);
            phoneText = view.findViewById(R.id.need_verified_phone);

            FrameLayout accountView = view.findViewById(R.id.wallet_topup_slider_content);

            loginTypeSwitch = view.findViewById(R.id.login_type_switch);

            blockMemberLayout = view.findViewById(R.id.block_member_layout);
            scrollView = view.findViewById(R.id.security_scrollview);
        }
    }

    //endregion

    public static void updateViews(
            MyAppSecurityFragment fragment) {
        // Set the switch state.
        fragment.views.loginTypeSwitch.setChecked(fragment.appSettings.loginType == 1);
        // updateViews needs views and appSettings already set. Each flag is on only when it equals
        // 1, so needVerifiedEmail 0 or 2 both show the no-active text.
        if (fragment.appSettings.needVerifiedEmail == 1) {
            fragment.views.emailText.setText(fragment.getString(R.string.my_app_setting_need_verified_email_active));
        } else {
            fragment.views.emailText.setText(fragment.getString(R.string.my_app_setting_need_verified_email_no_active));
        }

        fragment.views.imeiSwitch.setChecked(fragment.appSettings.needImei == 1);
        fragment.views.pinSwitch.setChecked(fragment.appSettings.needPin == 1);

        fragment.views.blockUserSwitch.setChecked(fragment.appSettings.blockUserFirst == 1);
        fragment.views.maintenanceSwitch.setChecked(fragment.appSettings.maintenanceFlag == 1);

        // The block user switch can be toggled only when premiumFlag is set; its checked state
        // above still reflects the loaded value.
        fragment.views.blockUserSwitch.setEnabled(fragment.appSettings.premiumFlag);

        // Later calls leave the saved values alone until the next onCreate sets needsReload again.
        if (fragment.needsReload) {
            fragment.savedBlockUserFlag = fragment.appSettings.blockUserFirst;
            fragment.savedLoginFlag = fragment.appSettings.maintenanceFlag;
            fragment.needsReload = false;
        }

        // needVerifiedPhone has three known levels; any other value leaves phoneText showing its
        // previous text.
        if (fragment.appSettings.needVerifiedPhone == 0) {
            fragment.views.phoneText.setText(fragment.getString(R.string.my_app_setting_need_verified_phone_no));
        } else if (fragment.appSettings.needVerifiedPhone == 1) {
            fragment.views.phoneText.setText(fragment.getString(R.string.my_app_setting_need_verified_phone_warn));
        } else if (fragment.appSettings.needVerifiedPhone == 2) {
            fragment.views.phoneText.setText(fragment.getString(R.string.my_app_setting_need_verified_phone_required));
        }
    }
}
