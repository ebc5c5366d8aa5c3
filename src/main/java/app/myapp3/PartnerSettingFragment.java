/*
 * Edits a selected app's partner settings. onCreateView reads the app id and view mode from the
 * activity intent, wires the info popups, form switch, form picker and delete button, and on the
 * first creation loads the settings with a GET. The check menu item requires a partner form value
 * whenever the form switch is on, then sends a PUT to the same URL. The item is disabled while
 * that runs, and the paths that send nothing re-enable it at once. onStop cancels the current
 * request and records whether it was an unanswered initial load, so onStart can send that load
 * again.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONObject;

import app.model.AppConfigModel;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.ui.SelectMyAppFragment;
import app.ui.WarningDialog;
import app.util2.AppUtils;

public class PartnerSettingFragment extends Fragment {
    public PartnerSettingViews views;

    // Logged in user session
    public AppPrefs session;

    /**
     * Settings from the server. It must be set before bindPartnerSettings or
     * applyPartnerSettingsJson runs, because both read it without a null check.
     */
    public AppConfigModel partnerData;

    /**
     * From the intent; used as the last path segment of both the load URL and the update URL.
     */
    public String selectedAppId;
    /**
     * From the intent, with 0 when the extra is absent; handed to the scroll runnable posted in
     * onCreateView.
     */
    public int appViewMode;
    /**
     * Cleared by the first onCreateView that starts the load, so a view recreated from the back
     * stack does not reload; onDestroy sets it back to true.
     */
    public Boolean firstLoad = true;

    /**
     * Given the app id, the session and the value input during onCreateView.
     */
    public SelectMyAppFragment partnerValueHelper;

    /**
     * The most recent request, either the load or an update; onStop cancels whichever one it
     * holds.
     */
    public StringRequest request;

    // The initial fetch, and whether onStop cancelled it before its reply arrived.
    private StringRequest loadRequest;
    /**
     * Cleared as soon as onStart reads it, so a single stop triggers at most one reload.
     */
    private boolean loadCancelled;

    public PartnerSettingFragment() {
        // Without this, onCreateOptionsMenu is not called and the check item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_partner_setting, container, false);
        views = new PartnerSettingViews(view, getActivity());
        view.setTag(views);

        // Check the Activity intent
        final Intent intent = getActivity().getIntent();
        selectedAppId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewMode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.my_app_partner_setting_title));

        // Posted so the scroll runs after layout, when the target's position inside the ScrollView
        // is known.
        views.scrollView.post(new PartnerSettingScrollToViewRunnable(this, appViewMode));

        // Setup helper listeners
        views.popupAllButton.setOnClickListener(new PartnerSettingInfoClickListener(this));
        views.popupLockProfileButton.setOnClickListener(new PartnerLockProfileClickListener(this));
        views.popupShowMessageButton.setOnClickListener(new PartnerMessageClickListener(this));
        views.popupListChildrenButton.setOnClickListener(new PartnerStyleClickListener(this));
        views.popupCancelAdminButton.setOnClickListener(new PartnerCancelClickListener(this));
        views.popupPartnerFormButton.setOnClickListener(new PartnerFormInfoClickListener(this));
        views.popupListRuleButton.setOnClickListener(new RuleInfoClickListener(this));
        views.popupAllowOrderButton.setOnClickListener(new AllowOrderInfoClickListener(this));
        views.partnerFormSwitch.setOnCheckedChangeListener(new PartnerFormSwitchListener(this));

        // Select fragment button
        partnerValueHelper = new SelectMyAppFragment();
        partnerValueHelper.setup(selectedAppId, session, views.partnerValueInput);

        views.selectPartnerFormButton.setOnClickListener(new SelectAppListClickListener(this));

        // Delete partner form
        views.deleteFormButton.setOnClickListener(new DeleteTextClickListener(this));

        // Only the first creation loads. When there is no network, the toast shows, nothing is
        // retried later, and firstLoad stays false.
        if (firstLoad) {
            firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                // The session is rebuilt from the activity just before loading, replacing the one
                // built from getContext above.
                session = new AppPrefs(getActivity());

                loadSettings();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an initial load cut off by onStop is resent; an update that was cancelled is not.
        if (loadCancelled) {
            loadCancelled = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                loadSettings();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Sends the settings load, kept in request so onStop can cancel it. */
    void loadSettings() {
        // The same URL that the update PUT uses; only the method differs. Unlike the update path,
        // this one sends without a login check.
        String url = String.format("%s/%s", "https://app.service.example/api/myapp", selectedAppId);
        request = new AuthenticatedPostRequest(this, Request.Method.GET, url, new PartnerSettingResponseListener(this), new ErrorLogListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_partner_setting");
        // Kept separately because request is overwritten by any later update, and this lets onStop
        // tell a pending load from an update.
        loadRequest = request;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled first so a second tap cannot send a duplicate update while this one is
            // checked or in flight.
            item.setEnabled(false);

            // error flag and messages
            boolean errorFlag = true;
            String emptyRequired = getString(R.string.form_error_empty);
            String partnerValueLabel = getString(R.string.my_app_driver_setting_form_value_hint);

            // The value field must be non-empty only while the form switch is on; with the switch
            // off, an empty field is accepted.
            if (getActivity() != null && views.partnerFormSwitch.isChecked() && views.partnerValueInput.length() == 0) {
                errorFlag = false;
                // form_error_empty is a format string into which the field label is inserted.
                views.partnerValueLayout.setError(String.format(emptyRequired, partnerValueLabel));
                WarningDialog dialog = new WarningDialog();
                dialog.warningMessage = getString(R.string.my_app_driver_setting_form_value_warning);
                dialog.show(getActivity().getSupportFragmentManager(), "dialog_warning");
                // The Handler is bound to the current thread's looper, which is the UI thread
                // here, and RefreshTask runs with the dialog three seconds later.
                new Handler().postDelayed(new RefreshTask(this, dialog), 3000L);
            }
            if (errorFlag) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        String url = String.format("%s/%s", "https://app.service.example/api/myapp", selectedAppId);
                        // A PUT to the same URL as the load. Both listeners receive the menu item,
                        // which is left disabled on this path.
                        request = new PartnerSettingsRequest(this, Request.Method.PUT, url, new UpdatePartnerSettingListener(this, item), new UpdatePartnerSettingErrorListener(this, item));
                        AppController.getInstance().addRequest(request, "update_my_app_partner_setting");
                    } else {
                        // not logged in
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
    public void onStop() {
        if (request != null) {
            // True only when the pending request is the initial load and no response has reached
            // it yet. For example, leaving the screen mid-load sets it, so onStart reloads. An
            // update in flight or a load that was already answered leaves it false.
            loadCancelled = request == loadRequest && !request.hasHadResponseDelivered();
            // Cancelling keeps Volley from calling the listeners on a stopped fragment.
            request.cancel();
        }

        super.onStop();
    }

    public final void updateFormVisibility() {
        // Shows the form fields only while the form switch is on.
        if (views.partnerFormSwitch.isChecked()) {
            views.partnerFormLayout.setVisibility(View.VISIBLE);
        } else {
            views.partnerFormLayout.setVisibility(View.GONE);
        }
    }

    public static void bindPartnerSettings(final PartnerSettingFragment fragment) {
        // The flags are integers where 1 means on; any other value, including 0, unchecks the
        // switch.
        fragment.views.allSwitch.setChecked(fragment.partnerData.partnerAllFlag == 1);
        fragment.views.lockProfileSwitch.setChecked(fragment.partnerData.partnerLockProfileFlag == 1);
        fragment.views.showMessageSwitch.setChecked(fragment.partnerData.showPartnerMessage == 1);
        // If this changes the switch's state, it fires the PartnerFormSwitchListener attached in
        // onCreateView.
        fragment.views.partnerFormSwitch.setChecked(fragment.partnerData.partnerRegisterFormFlag == 1);

        // The value field holds the form name and view uid joined by "~", e.g. name "Form" with
        // uid "ab12" gives "Form~ab12". A null name empties the field even if a uid is set.
        if (fragment.partnerData.partnerRegisterFormName == null) {
            fragment.views.partnerValueInput.setText("");
        } else {
            fragment.views.partnerValueInput.setText(fragment.partnerData.partnerRegisterFormName + "~" + fragment.partnerData.partnerRegisterFormViewUid);
        }

        // Brings the form layout's visibility in line with the switch that was just set.
        fragment.updateFormVisibility();
    }
    /**
     * Uses parent only to check which keys are present; each switch's value comes from
     * partnerData's string field compared to "1". When a key is absent or null, three of the
     * switches keep their current state.
     */
    public static void applyPartnerSettingsJson(PartnerSettingFragment fragment, JSONObject parent) {
        if (!parent.isNull("list_children_partner_style")) {
            fragment.views.listChildrenSwitch.setChecked(fragment.partnerData.listChildrenPartnerStyle.equals("1"));
        }
        if (!parent.isNull("partner_cancel_admin")) {
            fragment.views.cancelAdminSwitch.setChecked(fragment.partnerData.partnerCancelAdmin.equals("1"));
        }
        if (!parent.isNull("partner_list_rule")) {
            fragment.views.listRuleSwitch.setChecked(fragment.partnerData.partnerListRule.equals("1"));
        }
        if (!parent.isNull("partner_allow_order_flag")) {
            fragment.views.allowOrderSwitch.setChecked(fragment.partnerData.partnerAllowOrderFlag.equals("1"));
        } else {
            // Allow-order is the one setting that defaults to checked when the key is absent or
            // null.
            fragment.views.allowOrderSwitch.setChecked(true);
        }
    }

    /**
     * Views found once per created view from the inflated layout; the toolbar is found in the
     * activity.
     */
    public static class PartnerSettingViews {
        public final TextView toolbarTitle;

        public final CustomFontSwitch allSwitch;
        public final ImageButton popupAllButton;

        public final CustomFontSwitch partnerFormSwitch;
        public final ImageButton popupPartnerFormButton;
        public final RelativeLayout partnerFormLayout;
        public final Button selectPartnerFormButton;
        public final TextInputLayout partnerValueLayout;
        public final AppCompatEditText partnerValueInput;

        public final CustomFontSwitch lockProfileSwitch;
        public final ImageButton popupLockProfileButton;

        public final CustomFontSwitch showMessageSwitch;
        public final ImageButton popupShowMessageButton;

        public final CustomFontSwitch listChildrenSwitch;
        public final ImageButton popupListChildrenButton;

        public final CustomFontSwitch cancelAdminSwitch;
        public final ImageButton popupCancelAdminButton;

        public final CustomFontSwitch listRuleSwitch;
        public final ImageButton popupListRuleButton;

        public final CustomFontSwitch allowOrderSwitch;
        public final ImageButton popupAllowOrderButton;

        public final ImageView deleteFormButton;

        public final ScrollView scrollView;

        public PartnerSettingViews(View root, Activity parent) {
            toolbarTitle = parent.findViewById(R.id.toolbar_title);

            allSwitch = root.findViewById(R.id.switch_all);
            popupAllButton = root.findViewById(R.id.btn_popup_all);

            partnerFormSwitch = root.findViewById(R.id.switch_partner_form);
            popupPartnerFormButton = root.findViewById(R.id.btn_popup_partner_form);
            partnerFormLayout = root.findViewById(R.id.layout_partner_form);
            selectPartnerFormButton = root.findViewById(R.id.select_partner_form_button);
            partnerValueLayout = root.findViewById(R.id.button_partner_value_layout);
            partnerValueInput = root.findViewById(R.id.button_partner_value);

            lockProfileSwitch = root.findViewById(R.id.switch_partner_lock_profile);
            popupLockProfileButton = root.findViewById(R.id.btn_popup_partner_lock_profile);

            showMessageSwitch = root.findViewById(R.id.switch_show_partner_message);
            popupShowMessageButton = root.findViewById(R.id.btn_popup_show_message);

            listChildrenSwitch = root.findViewById(R.id.switch_list_children_partner_style);
            popupListChildrenButton = root.findViewById(R.id.btn_popup_list_children_partner_style);

            cancelAdminSwitch = root.findViewById(R.id.switch_partner_cancel_admin);
            popupCancelAdminButton = root.findViewById(R.id.btn_popup_partner_cancel_admin);

            listRuleSwitch = root.findViewById(R.id.switch_partner_list_rule);
            popupListRuleButton = root.findViewById(R.id.btn_popup_partner_list_rule);

            allowOrderSwitch = root.findViewById(R.id.switch_partner_allow_order_flag);
            popupAllowOrderButton = root.findViewById(R.id.btn_popup_partner_allow_order_flag);

            deleteFormButton = root.findViewById(R.id.delete_form_partner);

            scrollView = root.findViewById(R.id.scrollview_Layout);
        }
    }
}
