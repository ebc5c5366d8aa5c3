/*
 * Manages an app's admin setting screen: a switch plus access, APK and role tiles that become
 * active only when the switch is on and the loaded config grants the matching tier. onCreateView
 * queues an AppParamsRequest once per fragment instance, and bindAdminSwitch then applies the
 * loaded appDetail to the switch and swaps its listener. handleAdminSwitchClick posts the new flag
 * through updateAdminFlag when the switch is turned on, and asks for typed confirmation when it is
 * turned off. Both requests share the request field, which onStop cancels and onStart reissues if
 * no reply was applied.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppAdminRoleActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppApkAdminActivity;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util.DialogUtils;

public class MyAppAdminFragment extends Fragment {

    public String selectedAppId;
    /**
     * Loaded app config, null until it is set from outside this class. updateNavigationLayouts
     * skips all work while it is null, and bindAdminSwitch requires it.
     */
    public AppConfigModel appDetail;
    /**
     * Shared by the view load and the admin update; onStart tells them apart by whether it is an
     * AppParamsRequest.
     */
    public StringRequest request;

    // Session Manager Class
    public AppPrefs sessionManager;

    /**
     * Boxed flag, true from construction and again after onDestroy. onCreateView clears it when it
     * starts the load, so a view recreated for the same instance does not send another load.
     */
    public Boolean needsViewLoad;
    /**
     * True until the first bindAdminSwitch after onCreate, which is the only call that may switch
     * the APK icon to the lock image.
     */
    public Boolean isInitialCheck = true;
    public AdminViews views;
    public View rootView;

    public MyAppAdminFragment() {
        // Needs view to reload.
        needsViewLoad = true;

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reset on each onCreate so the lock-icon check runs once for every new creation.
        isInitialCheck = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The check item closes the hosting activity in onOptionsItemSelected.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_admin, container, false);
        views = new AdminViews(rootView, getActivity());
        rootView.setTag(views);

        // Selected App Id
        Intent intent = getActivity().getIntent();
        selectedAppId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.toolbarTitle.setText(getString(R.string.my_app_admin));

        // Listener
        views.adminSwitch.setOnCheckedChangeListener(new ReloadOnCheckedListener(this));
        views.guideButton.setOnClickListener(new AdminGuideClickListener(this));

        // With no network, the flag is already cleared and request stays null, so neither a later
        // onCreateView nor onStart retries the load.
        if (needsViewLoad) {
            needsViewLoad = false;

            // Connecting
            if (AppUtils.isNetworkConnected(getActivity())) {
                // Session Manager
                sessionManager = new AppPrefs(getActivity());

                // The load is posted once; its response listener and its error listener both
                // receive this fragment.
                request = new AppParamsRequest(this, Request.Method.POST, "https://www.maker.example/api/v3/myapp/view_admin.php",
                        new MyAppAdminResponseListener(this),
                        new AdminErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_admin");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Set so that a new view for this instance loads again.
        super.onDestroy();

        // Needs view to reload.
        needsViewLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        if (menuItem.getItemId() == R.id.check) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Requires views and appDetail to be set. An adminFlag of 1 checks the switch, and any other
     * value unchecks it.
     */
    public static void bindAdminSwitch(MyAppAdminFragment fragment) {
        // The loaded state is applied before the listener swap below, so it reaches
        // ReloadOnCheckedListener and not AdminSwitchCheckedListener.
        fragment.views.adminSwitch.setChecked((fragment.appDetail.adminFlag == 1));

        // The lock icon is set only on the first bind and only without goldFlag; after that,
        // updateNavigationLayouts sets the APK icon.
        if (fragment.isInitialCheck) {
            fragment.isInitialCheck = false;

            if (!fragment.appDetail.goldFlag) {
                fragment.views.apkIcon.setImageResource(R.drawable.myapp_lock_icon);
            }
        }

        // Set checked listener
        fragment.views.adminSwitch.setOnCheckedChangeListener(new AdminSwitchCheckedListener(fragment));
    }

    /**
     * Disables the switch until an outcome is known. No network or no login re-enables it here;
     * switching on hands it to updateAdminFlag's callbacks; switching off leaves it to the dialog
     * listeners. sessionManager must exist, which needs the connected load path in onCreateView.
     */
    public static void handleAdminSwitchClick(MyAppAdminFragment fragment) {
        fragment.views.adminSwitch.setEnabled(false);

        // Connection detector class
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.sessionManager.isLoggedIn()) { // Ask Confirmation Dialog IF user disables admin.
                // isChecked already holds the new position, so false means the user has just
                // switched admin off.
                if (!fragment.views.adminSwitch.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                    LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                    View dialogUpdateBroadcastConfirmation = inflater.inflate(R.layout.dialog_features_nonactive, null);
                    TextView titleUpdateBroadcastConfirmation = dialogUpdateBroadcastConfirmation.findViewById(R.id.dialog_features_nonactive_title);
                    TextView messageUpdateBroadcastConfirmation = dialogUpdateBroadcastConfirmation.findViewById(R.id.dialog_features_nonactive_message_content);
                    TextView warningUpdateBroadcastConfirmation = dialogUpdateBroadcastConfirmation.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
                    final EditText warningUpdateBroadcastInputConfirmation = dialogUpdateBroadcastConfirmation.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);

                    titleUpdateBroadcastConfirmation.setText(fragment.getString(R.string.my_app_setting_disable_confirmation_title));
                    messageUpdateBroadcastConfirmation.setText(fragment.getString(R.string.my_app_admin_setting_disable_confirmation_message));
                    SpannableStringBuilder str = new SpannableStringBuilder(fragment.getString(R.string.my_app_admin_setting_disable_warning_message));
                    // Bolds the warning text inside the warning message: the start is its indexOf
                    // and the end is the start plus its length, so warning OFF in "Type OFF here"
                    // spans 5 to 8. The warning must occur in the message, since setSpan rejects a
                    // start of -1.
                    str.setSpan(new StyleSpan(Typeface.BOLD), fragment.getString(R.string.my_app_admin_setting_disable_warning_message).indexOf(fragment.getString(R.string.my_app_admin_setting_disable_warning)), fragment.getString(R.string.my_app_admin_setting_disable_warning_message).indexOf(fragment.getString(R.string.my_app_admin_setting_disable_warning)) + fragment.getString(R.string.my_app_admin_setting_disable_warning).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    warningUpdateBroadcastConfirmation.setText(str);
                    // The positive Yes button gets DialogNegativeClickListener, while No and
                    // cancel each get an EnableCheckDialogListener.
                    builder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogNegativeClickListener(fragment)); // Yes
                    builder.setNegativeButton(fragment.getContext().getString(R.string.no), new EnableCheckDialogListener(fragment)); // No
                    builder.setView(dialogUpdateBroadcastConfirmation);
                    // A cancelled dialog is treated like the negative button.
                    builder.setOnCancelListener(DialogUtils.cancelAsNegative(new EnableCheckDialogListener(fragment)));
                    AlertDialog mDialogUpdateBroadcastConfirmation = builder.create();
                    mDialogUpdateBroadcastConfirmation.show();

                    // getButton returns a button only after show, so the positive button is
                    // disabled here; the text watcher added next receives both the input and the
                    // dialog.
                    mDialogUpdateBroadcastConfirmation.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

                    warningUpdateBroadcastInputConfirmation.addTextChangedListener(new DisableWarningTextWatcher(fragment, warningUpdateBroadcastInputConfirmation, mDialogUpdateBroadcastConfirmation));
                } else { // Yes
                    // Switching on sends the update without confirmation and refreshes the tiles
                    // at once, before the server replies.
                    fragment.updateAdminFlag();
                    fragment.updateNavigationLayouts();
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.views.adminSwitch.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.views.adminSwitch.setEnabled(true);
        }
    }

    /**
     * Posts the switch state and keeps the request in the shared field, so onStop can cancel it
     * and onStart can rebuild it from whatever the switch shows then.
     */
    public final void updateAdminFlag() {
        request = new StringRequest(Request.Method.POST,
            "https://www.maker.example/api/v3/myapp/update_admin.php", new Response.Listener() {
            @Override
            public void onResponse(Object flag) {
                // StringRequest delivers the body as a String, so the cast holds for this raw
                // listener.
                String result = (String) flag;

                String.format("[%s][%s] %s", "update_my_app_admin", "RESPONSE", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success!
                    if (!jsonObject.getBoolean("error")) {
                        if (!jsonObject.isNull("app")) {
                            Toast.makeText(getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                        }
                    } else { // Error!
                        String errorMessage = jsonObject.getString("error_msg");

                        String.format("[%s][%s] %s", "update_my_app_admin", "ERROR", errorMessage);

                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        views.adminSwitch.setEnabled(true);
                    }

                    // Re-enabled after either outcome; the catch and the error listener do the
                    // same, so every reply frees the switch.
                    views.adminSwitch.setEnabled(true);
                } catch (JSONException e) {
                    views.adminSwitch.setEnabled(true);
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        views.adminSwitch.setEnabled(true);

                        String.format("[%s][%s] %s", "update_my_app_admin", "ERROR", error.getMessage());
                    }
                }) {
            // Read when Volley builds the body, so admin_flag reflects the switch at send time:
            // checked gives 1 and unchecked gives 0.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Add your parameters in hash map
                params.put("token", sessionManager.getUserToken());
                params.put("hl", sessionManager.getLanguage());
                params.put("unique_id", selectedAppId);
                params.put("admin_flag", views.adminSwitch.isChecked() ? "1" : "0");

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addRequest(request, "update_my_app_admin");
    }

    /**
     * Does nothing until appDetail is loaded. The access tile is active only with premiumFlag and
     * the switch on, and the APK and role tiles only with goldFlag and the switch on. Inactive
     * tiles get their inactive background and lose their click listener.
     */
    public final void updateNavigationLayouts() {
        if (appDetail != null) {
            // Access
            if (appDetail.premiumFlag && views.adminSwitch.isChecked()) {
                views.accessLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.accessLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switch to Report User Activity
                        Intent intent = new Intent(getContext(), ReportUserActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appDetail.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", appDetail.viewUid);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_flag", 4);
                        startActivity(intent);
                    }
                });
            } else {
                views.accessLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.accessLayout.setOnClickListener(null);
            }

            // Apk & Role
            if (appDetail.goldFlag && views.adminSwitch.isChecked()) {
                views.apkLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.roleLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.apkIcon.setImageResource(R.drawable.myapp_generate_icon);
                views.roleIcon.setImageResource(R.drawable.myapp_role_icon);

                // Listener
                views.apkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click can arrive after the fragment is detached, when getContext
                        // returns null.
                        if (getContext() != null) {
                            // Switch Intent
                            Intent intent = new Intent(getContext(), MyAppApkAdminActivity.class);
                            // Selected App Id
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appDetail.uniqueId);
                            getContext().startActivity(intent);
                        }
                    }
                });
                views.roleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switch Intent
                        Intent intent = new Intent(getContext(), MyAppAdminRoleActivity.class);
                        // Selected App Id
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appDetail.uniqueId);
                        getContext().startActivity(intent);
                    }
                });
            } else {
                views.apkLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive_gold);
                views.roleLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive_gold);
                views.apkLayout.setOnClickListener(null);
                views.roleLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Example: if the user leaves before view_admin replies, onStop cancels the request; here it
     * is found canceled with nothing delivered, so a new AppParamsRequest is queued. A delivered
     * load still counts as unapplied while appDetail is null.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reissue a request that onStop cancelled before its reply arrived or was applied.
        if (request != null && request.isCanceled() && (!request.hasHadResponseDelivered() || appDetail == null)) {
            // Only two kinds of request are ever stored here, so anything other than an
            // AppParamsRequest is the admin update, which updateAdminFlag rebuilds from the
            // switch's current state.
            if (request instanceof AppParamsRequest) {
                request = new AppParamsRequest(this, Request.Method.POST, "https://www.maker.example/api/v3/myapp/view_admin.php",
                        new MyAppAdminResponseListener(this),
                        new AdminErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_admin");
            } else {
                updateAdminFlag();
            }
        }
    }

    @Override
    public void onStop() {
        // Cancel Request
        if (request != null) {
            // Cancelling keeps Volley from delivering the reply to a stopped fragment; onStart
            // checks isCanceled to send it again.
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the screen's views, found once per onCreateView; toolbarTitle is looked up in the
     * activity and the rest in the fragment layout.
     */
    public static class AdminViews {

        public final TextView toolbarTitle;

        public final CustomFontSwitch adminSwitch;
        public final LinearLayout accessLayout;
        public final Button guideButton;

        public final LinearLayout apkLayout;
        public final ImageView apkIcon;

        public final LinearLayout roleLayout;
        public final ImageView roleIcon;

        public AdminViews(View view, Activity activity) {
            // View Resources
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            // Find View By ID
            adminSwitch = view.findViewById(R.id.my_app_admin_flag);
            accessLayout = view.findViewById(R.id.my_app_admin_access_layout);
            guideButton = view.findViewById(R.id.my_app_admin_guide_main);

            apkLayout = view.findViewById(R.id.my_app_admin_apk_layout);
            apkIcon = view.findViewById(R.id.my_app_admin_apk_ic);
            roleLayout = view.findViewById(R.id.my_app_admin_role_layout);
            roleIcon = view.findViewById(R.id.my_app_admin_role_ic);
        }

    }

}
