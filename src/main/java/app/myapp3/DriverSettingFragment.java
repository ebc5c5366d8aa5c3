/*
 * Shows an editable form of driver and customer order settings for one app, whose id comes from
 * the host activity's intent. The first onCreateView sends a bearer GET for the settings when the
 * device is online. Its response is meant to be applied through populateForm and
 * applySettingsJson, which both read the settings model and the views holder, so these must be set
 * first. The check menu item validates the required fields and then sends a PUT to the same path.
 * The current request is kept in one field: onStop cancels it, and onStart sends a cancelled,
 * undelivered GET again.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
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

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.ui.SelectMyAppFragment;
import app.ui.WarningDialog;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views, the current request and the loaded settings live on the instance, so they survive
 * view recreation but are rebuilt or replaced by onCreateView and the load or save calls.
 */
public class DriverSettingFragment extends Fragment {
    public static final String TAG = DriverSettingFragment.class.getSimpleName();

    /**
     * Set in onAttach from the host context given by the framework.
     */
    public Context context;
    /**
     * Null until onCreateView runs; populateForm, applySettingsJson and every update method
     * dereference it, so they must not run before the view exists.
     */
    public DriverSettingViews views;
    /**
     * A new one is created on each onCreateView and set up with the app id, the session and the
     * form-value field.
     */
    public SelectMyAppFragment presenter;
    /**
     * Built in onCreateView; its isLoggedIn result decides whether a save is sent.
     */
    public AppPrefs session;
    /**
     * Holds whichever request was sent last, the GET load or the PUT save; a save replaces the
     * reference to an earlier load, so onStop can cancel only the newest one.
     */
    public StringRequest request;

    /**
     * Dereferenced without a null check by populateForm and applySettingsJson, so it must hold the
     * loaded model before either is called.
     */
    public AppConfigModel settings;
    /**
     * Taken from an intent extra and used as the last path segment of both the load and the save
     * URL; it is null if the extra is absent.
     */
    public String appId;
    /**
     * Defaults to 0 when the intent carries no such extra; it is passed to the delayed scroll
     * runnable.
     */
    public int selectedView;
    /**
     * Starts true, is cleared by the first onCreateView, and is set back only in onDestroy, so a
     * view recreated on the same instance does not reload the settings.
     */
    public Boolean firstLoad = true;

    /**
     * Looks up every widget once so the fragment reads fields instead of repeating findViewById
     * calls.
     */
    public static class DriverSettingViews {
        public final RelativeLayout driverFormLayout;
        public final ScrollView scrollView;
        public final TextView toolbarTitle;

        public final CustomFontSwitch autoFindSwitch;
        public final AppCompatEditText findDuration;
        public final AppCompatEditText findRadius;
        public final AppCompatEditText waitingRadius;
        public final TextInputLayout findDurationLayout;
        public final TextInputLayout findRadiusLayout;
        public final TextInputLayout waitingRadiusLayout;
        public final CustomFontSwitch waitingSwitch;
        public final CustomFontSwitch driverCancelSwitch;
        public final CustomFontSwitch driverFormSwitch;
        public final CustomFontSwitch driverLockSwitch;

        public final CustomFontSwitch customerCancelSwitch;
        public final CustomFontSwitch customerInfoSwitch;
        public final CustomFontSwitch customerManyOrderSwitch;
        public final CustomFontSwitch customerDenyCourrierSwitch;

        public final AppCompatEditText customerDenyRadius;
        public final TextInputLayout customerDenyRadiusLayout;

        public final AppCompatEditText buttonDriverValue;
        public final TextInputLayout buttonDriverValueLayout;

        public final AppCompatEditText adjustRange;
        public final TextInputLayout adjustRangeLayout;

        public final AppCompatEditText driverName;
        public final TextInputLayout driverNameLayout;

        public final AppCompatEditText driverModel;
        public final TextInputLayout driverModelLayout;

        public final AppCompatEditText driverPlate;
        public final TextInputLayout driverPlateLayout;

        public final CustomFontSwitch orderRuleSwitch;
        public final CustomFontSwitch allowOrderSwitch;

        public final CustomFontSwitch autoAcceptSwitch;
        public final ImageButton autoAcceptInfoButton;

        public final CustomFontSwitch manyOrderSwitch;
        public final CustomFontSwitch adjustSwitch;
        public final CustomFontSwitch cancelOrderSwitch;
        public final CustomFontSwitch showCustomerPhoneSwitch;
        public final CustomFontSwitch showPartnerPhoneSwitch;
        public final CustomFontSwitch budgetMinSwitch;

        public final AppCompatEditText autoCancelField;
        public final TextInputLayout autoCancelLayout;

        public final CustomFontSwitch adminCancelSwitch;
        public final ImageButton adminCancelInfoButton;

        public final AppCompatEditText blockTimeField;
        public final TextInputLayout blockTimeLayout;

        public final CustomFontSwitch tipFlagSwitch;
        public final ImageButton tipFlagInfoButton;

        public final ImageView deleteFormIcon;

        public final AppCompatEditText manyOrderNumField;
        public final TextInputLayout manyOrderNumLayout;

        public final AppCompatEditText customerMaxField;
        public final TextInputLayout customerMaxLayout;

        public final CustomFontSwitch budgetMaxSwitch;
        public final ImageButton budgetMaxInfoButton;

        public final ImageButton budgetMinInfoButton;

        public final AppCompatEditText doneMinDuration;

        public final AppCompatEditText notificationDuration;

        public final AppCompatEditText emergencyNumber;

        public final AppCompatEditText guideLink;

        public final Button selectDriverFormButton;

        public final ImageButton autoFindInfoButton;

        public final ImageButton cancelOrderInfoButton;
        public final ImageButton waitingInfoButton;
        public final ImageButton driverLockInfoButton;
        public final ImageButton allowOrderInfoButton;
        public final ImageButton manyOrderInfoButton;
        public final ImageButton driverCancelInfoButton;
        public final ImageButton driverFormInfoButton;
        public final ImageButton customerCancelInfoButton;
        public final ImageButton customerInfoInfoButton;
        public final ImageButton customerManyOrderInfoButton;
        public final ImageButton customerDenyCourrierInfoButton;
        public final ImageButton orderRuleInfoButton;
        public final ImageButton adjustInfoButton;
        public final ImageButton showCustomerPhoneInfoButton;
        public final ImageButton showPartnerPhoneInfoButton;

        /**
         * The toolbar title is found in the activity's view tree and every other widget in the
         * inflated fragment layout; an id absent from the searched tree leaves its field null.
         */
        public DriverSettingViews(View layout, Activity act) {
            toolbarTitle = act.findViewById(R.id.toolbar_title);
            buttonDriverValueLayout = layout.findViewById(R.id.button_driver_value_layout);
            buttonDriverValue = layout.findViewById(R.id.button_driver_value);
            autoFindSwitch = layout.findViewById(R.id.switch_auto_find);
            autoFindInfoButton = layout.findViewById(R.id.btn_popup_auto_find);
            findDuration = layout.findViewById(R.id.find_duration);
            findDurationLayout = layout.findViewById(R.id.find_duration_layout);
            findRadius = layout.findViewById(R.id.find_radius);
            findRadiusLayout = layout.findViewById(R.id.find_radius_layout);

            doneMinDuration = layout.findViewById(R.id.driver_done_min_duration);
            TextInputLayout doneMinDurationLayout = layout.findViewById(R.id.driver_done_min_duration_layout);
            notificationDuration = layout.findViewById(R.id.driver_notification_duration);
            TextInputLayout notificationDurationLayout = layout.findViewById(R.id.driver_notification_duration_layout);

            waitingRadius = layout.findViewById(R.id.waiting_radius);
            waitingRadiusLayout = layout.findViewById(R.id.waiting_radius_layout);
            guideLink = layout.findViewById(R.id.driver_guide_link);
            emergencyNumber = layout.findViewById(R.id.driver_emergency_number);

            waitingSwitch = layout.findViewById(R.id.switch_waiting);
            waitingInfoButton = layout.findViewById(R.id.btn_popup_waiting);

            driverLockSwitch = layout.findViewById(R.id.switch_driver_lock);
            driverLockInfoButton = layout.findViewById(R.id.btn_popup_driver_lock);

            driverFormSwitch = layout.findViewById(R.id.switch_driver_form);
            driverFormInfoButton = layout.findViewById(R.id.btn_popup_driver_form);

            driverCancelSwitch = layout.findViewById(R.id.switch_driver_cancel);
            driverCancelInfoButton = layout.findViewById(R.id.btn_popup_driver_cancel);

            cancelOrderSwitch = layout.findViewById(R.id.switch_driver_cancel_order);
            cancelOrderInfoButton = layout.findViewById(R.id.btn_popup_driver_cancel_order);

            allowOrderSwitch = layout.findViewById(R.id.switch_driver_allow_order_flag);
            allowOrderInfoButton = layout.findViewById(R.id.btn_popup_driver_allow_order_flag);

            manyOrderSwitch = layout.findViewById(R.id.switch_driver_many_order);
            manyOrderInfoButton = layout.findViewById(R.id.btn_popup_driver_many_order);

            driverFormLayout = layout.findViewById(R.id.layout_driver_form);

            customerCancelSwitch = layout.findViewById(R.id.switch_customer_cancel);
            customerCancelInfoButton = layout.findViewById(R.id.btn_popup_customer_cancel);

            customerInfoSwitch = layout.findViewById(R.id.switch_customer_information);
            customerInfoInfoButton = layout.findViewById(R.id.btn_popup_customer_information);

            customerManyOrderSwitch = layout.findViewById(R.id.switch_customer_order_many_courrier);
            customerManyOrderInfoButton = layout.findViewById(R.id.btn_popup_customer_order_many_courrier);

            customerDenyCourrierSwitch = layout.findViewById(R.id.switch_customer_deny_courrier_flag);
            customerDenyCourrierInfoButton = layout.findViewById(R.id.btn_popup_customer_deny_courrier_flag);

            customerDenyRadius = layout.findViewById(R.id.customer_deny_courrier_radius);
            customerDenyRadiusLayout = layout.findViewById(R.id.customer_deny_courrier_radius_layout);

            selectDriverFormButton = layout.findViewById(R.id.select_driver_form_button);

            adjustSwitch = layout.findViewById(R.id.switch_driver_adjust);
            adjustInfoButton = layout.findViewById(R.id.btn_popup_driver_adjust);
            adjustRangeLayout = layout.findViewById(R.id.driver_adjust_range_layout);
            adjustRange = layout.findViewById(R.id.driver_adjust_range);

            showCustomerPhoneSwitch = layout.findViewById(R.id.switch_driver_show_customer_phone);
            showCustomerPhoneInfoButton = layout.findViewById(R.id.btn_popup_driver_show_customer_phone);

            showPartnerPhoneSwitch = layout.findViewById(R.id.switch_driver_show_partner_phone);
            showPartnerPhoneInfoButton = layout.findViewById(R.id.btn_popup_driver_show_partner_phone);

            driverNameLayout = layout.findViewById(R.id.text_driver_layout);
            driverModelLayout = layout.findViewById(R.id.text_driver_model_layout);
            driverPlateLayout = layout.findViewById(R.id.text_driver_license_plate_layout);

            driverName = layout.findViewById(R.id.text_driver);
            driverModel = layout.findViewById(R.id.text_driver_model);
            driverPlate = layout.findViewById(R.id.text_driver_license_plate);

            orderRuleSwitch = layout.findViewById(R.id.switch_order_driver_rule);
            orderRuleInfoButton = layout.findViewById(R.id.btn_popup_order_driver_rule);

            autoAcceptSwitch = layout.findViewById(R.id.switch_driver_auto_accept_flag);
            autoAcceptInfoButton = layout.findViewById(R.id.btn_popup_driver_auto_accept_flag);
            LinearLayout autoAcceptFlagLayout = layout.findViewById(R.id.driver_auto_accept_flag_layout);

            autoCancelLayout = layout.findViewById(R.id.order_driver_auto_cancel_layout);
            autoCancelField = layout.findViewById(R.id.order_driver_auto_cancel);

            adminCancelSwitch = layout.findViewById(R.id.switch_driver_cancel_admin);
            adminCancelInfoButton = layout.findViewById(R.id.btn_popup_driver_cancel_admin);

            blockTimeLayout = layout.findViewById(R.id.order_driver_block_time_layout);
            blockTimeField = layout.findViewById(R.id.order_driver_block_time);

            tipFlagSwitch = layout.findViewById(R.id.switch_driver_tip_flag);
            tipFlagInfoButton = layout.findViewById(R.id.btn_popup_driver_tip_flag);

            deleteFormIcon = layout.findViewById(R.id.delete_form_driver);

            manyOrderNumLayout = layout.findViewById(R.id.driver_many_order_num_layout);
            manyOrderNumField = layout.findViewById(R.id.driver_many_order_num);

            customerMaxLayout = layout.findViewById(R.id.customer_order_many_courrier_max_layout);
            customerMaxField = layout.findViewById(R.id.customer_order_many_courrier_max);

            budgetMinSwitch = layout.findViewById(R.id.switch_driver_budget_min_flag);
            budgetMinInfoButton = layout.findViewById(R.id.btn_popup_driver_budget_min_flag);

            budgetMaxSwitch = layout.findViewById(R.id.switch_driver_budget_max_flag);
            budgetMaxInfoButton = layout.findViewById(R.id.btn_popup_driver_budget_max_flag);

            scrollView = layout.findViewById(R.id.driver_scrollview);
        }
    }

    /**
     * Asking for an options menu makes the framework call onCreateOptionsMenu, which is how the
     * check item that saves the form appears.
     */
    public DriverSettingFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item inflated here is the one handled by onOptionsItemSelected through its
        // R.id.check id.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_my_app_driver_setting, container, false);
        // The holder is stored both in the field and as the root view's tag.
        layout.setTag(views = new DriverSettingViews(layout, getActivity()));

        final Intent i = getActivity().getIntent();
        // With no such extra, appId stays null and both request URLs end in the text null.
        appId = i.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedView = i.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);

        session = new AppPrefs(getContext());
        views.toolbarTitle.setText(getString(R.string.my_app_driver_setting_title));

        // The runnable gets a copy of the selected index and runs on the UI thread 500 ms after
        // being posted, by which time this method has returned the layout.
        final int selectedView = this.selectedView;
        views.scrollView.postDelayed(new ScrollToViewRunnable(this, selectedView), 500);
        views.autoFindInfoButton.setOnClickListener(new AutoFindClickListener(this));
        views.autoAcceptInfoButton.setOnClickListener(new AutoAcceptInfoClickListener(this));
        views.adminCancelInfoButton.setOnClickListener(new CancelAdminClickListener(this));
        // Each text watcher is built with the TextInputLayout that wraps its own field, and
        // onOptionsItemSelected sets validation errors on these same layouts.
        views.findDuration.addTextChangedListener(new LayoutErrorWatcher(views.findDurationLayout));
        views.findRadius.addTextChangedListener(new LayoutErrorWatcher(views.findRadiusLayout));
        views.waitingRadius.addTextChangedListener(new LayoutErrorWatcher(views.waitingRadiusLayout));
        views.customerDenyRadius.addTextChangedListener(new LayoutErrorWatcher(views.customerDenyRadiusLayout));

        views.adjustRange.addTextChangedListener(new LayoutErrorWatcher(views.adjustRangeLayout));
        views.autoCancelField.addTextChangedListener(new LayoutErrorWatcher(views.autoCancelLayout));
        views.driverName.addTextChangedListener(new LayoutErrorWatcher(views.driverNameLayout));
        views.driverModel.addTextChangedListener(new LayoutErrorWatcher(views.driverModelLayout));
        views.driverPlate.addTextChangedListener(new LayoutErrorWatcher(views.driverPlateLayout));
        views.blockTimeField.addTextChangedListener(new LayoutErrorWatcher(views.blockTimeLayout));

        views.waitingInfoButton.setOnClickListener(new DriverWaitingPopupClickListener(this));
        views.driverCancelInfoButton.setOnClickListener(new DriverCancelClickListener(this));

        views.cancelOrderInfoButton.setOnClickListener(new CancelOrderClickListener(this));
        views.allowOrderInfoButton.setOnClickListener(new DriverOrderFlagClickListener(this));
        views.manyOrderInfoButton.setOnClickListener(new ManyOrderInfoClickListener(this));

        views.driverLockInfoButton.setOnClickListener(new DriverLockClickListener(this));
        views.driverFormInfoButton.setOnClickListener(new DriverSettingClickListener(this));
        views.customerCancelInfoButton.setOnClickListener(new CustomerCancelClickListener(this));
        views.customerManyOrderInfoButton.setOnClickListener(new CourierOrderInfoClickListener(this));

        views.customerInfoInfoButton.setOnClickListener(new CustomerInfoClickListener(this));
        views.customerDenyCourrierInfoButton.setOnClickListener(new DenyCourierClickListener(this));
        views.orderRuleInfoButton.setOnClickListener(new OrderRuleInfoClickListener(this));

        views.showCustomerPhoneInfoButton.setOnClickListener(new ShowCustomerPhoneClickListener(this));
        views.showPartnerPhoneInfoButton.setOnClickListener(new PartnerPhoneInfoClickListener(this));
        views.budgetMinInfoButton.setOnClickListener(new BudgetMinFlagClickListener(this));
        views.budgetMaxInfoButton.setOnClickListener(new BudgetMaxInfoClickListener(this));


        // Each switch listener is given the fragment itself; populateForm still calls all six
        // update methods directly after setting the switches.
        views.autoFindSwitch.setOnCheckedChangeListener(new ProductCheckedChangeListener(this));
        views.waitingSwitch.setOnCheckedChangeListener(new DriverToggleListener(this));
        views.driverFormSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this));
        views.customerDenyCourrierSwitch.setOnCheckedChangeListener(new ToggleRefreshListener(this));
        views.orderRuleSwitch.setOnCheckedChangeListener(new ToggleOptionVisibilityListener(this));
        views.customerManyOrderSwitch.setOnCheckedChangeListener(new CheckedUpdateListener(this));


        // The presenter is tied to the buttonDriverValue field, and that same field is checked for
        // emptiness when the driver form switch is on during save.
        presenter = new SelectMyAppFragment();
        presenter.setup(appId, session, views.buttonDriverValue);

        views.selectDriverFormButton.setOnClickListener(new AppListClickListener(this));
        views.adjustInfoButton.setOnClickListener(new AdjustInfoClickListener(this));
        views.tipFlagInfoButton.setOnClickListener(new DriverTipFlagPopupClickListener(this));
        views.adjustSwitch.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        views.deleteFormIcon.setOnClickListener(new ClearInputClickListener(this));
        views.manyOrderSwitch.setOnCheckedChangeListener(new ToggleVisibilityListener(this));

        // The flag is cleared before the network check, so if the first creation is offline a
        // later view recreation neither loads nor shows the toast again. In that case request
        // stays null, so onStart does not retry either.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The session is rebuilt here with the activity instead of the fragment's context
                // before the load is sent.
                session = new AppPrefs(getActivity());
                loadSettings();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the flag lets a later onCreateView on this same instance send the load again.
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A click on the check item runs the validation and save; other items are left only to the
        // superclass.
        if (item.getItemId() == R.id.check) {
            // The item is disabled to block a second save while this one runs. Every branch below
            // that sends nothing enables it again, while the sending branch passes the item to
            // both response listeners.
            item.setEnabled(false);

            // The string is a format pattern whose placeholder is filled with each field's display
            // name.
            final String formError = getString(R.string.form_error_empty);
            Boolean formValid = true;

            final String waitingDurationName = getString(R.string.my_app_driver_setting_find_duration_name);
            // Only emptiness is tested, so a single space passes. Both checks run even when the
            // first fails, so every empty field shows its error at once.
            if (views.findDuration.length() == 0) {
                formValid = false;
                views.findDurationLayout.setError(String.format(formError, waitingDurationName));
            }

            final String waitingRadiusName = getString(R.string.my_app_driver_setting_find_radius_name);
            if (views.findRadius.length() == 0) {
                formValid = false;
                views.findRadiusLayout.setError(String.format(formError, waitingRadiusName));
            }

            final String waitingForm = getString(R.string.my_app_driver_setting_form_value_hint);
            // The form value is required only while the driver form switch is on. For example,
            // with the switch on and the field empty, the layout shows an error, a warning dialog
            // opens, and the save is blocked.
            if (getActivity() != null && views.driverFormSwitch.isChecked() && views.buttonDriverValue.length() == 0) {
                views.buttonDriverValueLayout.setError(String.format(formError, waitingForm));

                WarningDialog warningDialog = new WarningDialog();
                warningDialog.warningMessage = getString(R.string.my_app_driver_setting_form_value_warning);
                warningDialog.show(getActivity().getSupportFragmentManager(), "dialog_warning");
                // The dialog and the fragment go to a runnable that this Handler, bound to the
                // current thread's looper, runs 3000 ms later.
                new Handler().postDelayed(new PanelRefreshRunnable(this, warningDialog), 3000);
                formValid = false;
            }

            // Checks run in order: form valid, then network, then login, and only then is a
            // request built.
            if (formValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // The PUT goes to the same path as the load, with appId as the last
                        // segment. It is stored in request so onStop cancels it like a load.
                        request = new DriverSettingsRequest(this, Request.Method.PUT, String.format("%s/%s", "https://app.example/api/myapp", appId), new UpdateDriverSettingResponseListener(this, item), new MenuEnableErrorListener(this, item));
                        // The tag names this queued request as the save, apart from the load's
                        // tag.
                        AppController.getInstance().addRequest(request, "update_my_app_driver_setting");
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
        // A load cancelled in onStop before its response arrived is sent again.
        if (request != null && request.getMethod() == Request.Method.GET && request.isCanceled() && !request.hasHadResponseDelivered()
                && AppUtils.isNetworkConnected(getActivity())) {
            // A cancelled PUT fails the method test, so an interrupted save is not resent and the
            // user must tap check again.
            loadSettings();
        }
    }

    /** Sends the load of the driver settings. */
    void loadSettings() {
        // Replacing the field means onStop and onStart act on this GET from now on. Its result
        // goes to the settings response listener and its failure to the error listener.
        request = new BearerRequest(this, Request.Method.GET, String.format("%s/%s", "https://app.example/api/myapp", appId), new SettingResponseListener(this), new DriverSettingErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_driver_setting");
    }

    @Override
    public void onStop() {
        // Only the current request is cancelled. Volley then does not deliver its response, which
        // is why onStart checks hasHadResponseDelivered before loading again.
        if (request != null) {
            request.cancel();
            // Rebuilds the menu so a check item left disabled by a cancelled save is usable again.
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
        super.onStop();
    }

    // Fills the form from the loaded settings.
    public static void populateForm(final DriverSettingFragment fragment) {
        fragment.views.autoFindSwitch.setChecked(fragment.settings.driverFindAutoFlag == 1);
        fragment.views.autoAcceptSwitch.setChecked(fragment.settings.driverAutoAcceptFlag == 1);
        fragment.views.waitingSwitch.setChecked(fragment.settings.driverWaitingFlag == 1);
        fragment.views.driverCancelSwitch.setChecked(fragment.settings.driverDriverCancel == 1);
        fragment.views.allowOrderSwitch.setChecked(fragment.settings.driverAllowOrderFlag == 1);
        fragment.views.manyOrderSwitch.setChecked(fragment.settings.driverManyOrder == 1);

        fragment.views.driverLockSwitch.setChecked(fragment.settings.driverLockProfileFlag == 1);
        fragment.views.driverFormSwitch.setChecked(fragment.settings.driverRegisterFormFlag == 1);
        fragment.views.adjustSwitch.setChecked(fragment.settings.driverAdjustFlag == 1);
        fragment.views.showCustomerPhoneSwitch.setChecked(fragment.settings.driverShowCustomerPhone == 1);

        fragment.views.customerCancelSwitch.setChecked(fragment.settings.driverCustomerCancel == 1);
        fragment.views.customerInfoSwitch.setChecked(fragment.settings.driverCustomerInformationFlag == 1);
        fragment.views.customerManyOrderSwitch.setChecked(fragment.settings.customerOrderManyCourrier == 1);

        // Number settings are shown as text, so an adjust range of 5 appears as "5".
        fragment.views.adjustRange.setText(String.valueOf(fragment.settings.driverAdjustRange));
        fragment.views.findDuration.setText(String.valueOf(fragment.settings.driverFindDuration));
        fragment.views.findRadius.setText(String.valueOf(fragment.settings.driverFindRadius));
        fragment.views.guideLink.setText(fragment.settings.driverGuideLink);
        fragment.views.doneMinDuration.setText(String.valueOf(fragment.settings.driverDoneMinDuration));

        fragment.views.emergencyNumber.setText(fragment.settings.driverEmergencyNumber);
        fragment.views.waitingRadius.setText(String.valueOf(fragment.settings.driverWaitingRadius));
        fragment.views.notificationDuration.setText(String.valueOf(fragment.settings.driverNotificationDuration));
        fragment.views.customerDenyCourrierSwitch.setChecked(fragment.settings.customerDenyCourrierFlag == 1);
        fragment.views.orderRuleSwitch.setChecked(fragment.settings.orderDriverRule == 1);
        fragment.views.customerDenyRadius.setText(String.valueOf(fragment.settings.customerDenyCourrierRadius));
        fragment.views.manyOrderNumField.setText(String.valueOf(fragment.settings.driverManyOrderNum));

        // The three driver text fields get an explicit empty string when their setting is null.
        if (fragment.settings.textDriver == null) {
            fragment.views.driverName.setText("");
        } else {
            fragment.views.driverName.setText(fragment.settings.textDriver);
        }

        if (fragment.settings.textDriverModel == null) {
            fragment.views.driverModel.setText("");
        } else {
            fragment.views.driverModel.setText(fragment.settings.textDriverModel);
        }

        if (fragment.settings.textDriverLicensePlate == null) {
            fragment.views.driverPlate.setText("");
        } else {
            fragment.views.driverPlate.setText(fragment.settings.textDriverLicensePlate);
        }

        // With no form name, the field is left empty, which blocks a save while the driver form
        // switch is on.
        if (fragment.settings.driverRegisterFormName == null) {
            fragment.views.buttonDriverValue.setText("");
        } else {
            // The value is shown as name~uid, so a name of Signup with uid abc appears as
            // "Signup~abc".
            fragment.views.buttonDriverValue.setText(fragment.settings.driverRegisterFormName + "~" + fragment.settings.driverRegisterFormViewUid);
        }

        // These run after every switch is set so that shown, hidden or enabled layouts match the
        // loaded flags; each reads only its own switch, so their order does not matter.
        fragment.updateAutoFindFields();
        fragment.updateWaitingRadiusVisibility();
        fragment.updateDriverFormVisibility();
        fragment.updateAdjustRangeVisibility();
        fragment.updateDenyRadiusVisibility();
        fragment.updateCustomerMaxVisibility();
    }

    /**
     * Unlike the other helpers, this one enables or disables the two search layouts instead of
     * hiding them. Save still requires both fields to be non-empty whatever this switch shows.
     */
    public final void updateAutoFindFields() {
        final boolean isChecked = views.autoFindSwitch.isChecked();

        views.findDurationLayout.setEnabled(isChecked);
        views.findRadiusLayout.setEnabled(isChecked);
    }

    /**
     * GONE removes the driver form block from the layout entirely, so it takes no space while the
     * switch is off.
     */
    public final void updateDriverFormVisibility() {
        if (views.driverFormSwitch.isChecked()) {
            views.driverFormLayout.setVisibility(View.VISIBLE);
        } else {
            views.driverFormLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The waiting radius layout follows the waiting switch, shown when it is on.
     */
    public final void updateWaitingRadiusVisibility() {
        if (views.waitingSwitch.isChecked()) {
            views.waitingRadiusLayout.setVisibility(View.VISIBLE);
        } else {
            views.waitingRadiusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adjust range layout follows the adjust switch the same way.
     */
    public final void updateAdjustRangeVisibility() {
        if (views.adjustSwitch.isChecked()) {
            views.adjustRangeLayout.setVisibility(View.VISIBLE);
        } else {
            views.adjustRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The deny radius layout is shown only while the deny-courier switch is on.
     */
    public final void updateDenyRadiusVisibility() {
        if (views.customerDenyCourrierSwitch.isChecked()) {
            views.customerDenyRadiusLayout.setVisibility(View.VISIBLE);
        } else {
            views.customerDenyRadiusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The maximum courier count layout is shown only while the customer many-courier switch is on.
     */
    public final void updateCustomerMaxVisibility() {
        if (views.customerManyOrderSwitch.isChecked()) {
            views.customerMaxLayout.setVisibility(View.VISIBLE);
        } else {
            views.customerMaxLayout.setVisibility(View.GONE);
        }
    }

    // Applies the settings present in the response to the form.
    public void applySettingsJson(JSONObject json) throws JSONException {

        if (!json.isNull("driver_cancel_order")) {
            // The switch is on only for the exact string "1"; "0", "true" or "01" leave it off.
            views.cancelOrderSwitch.setChecked(settings.driverCancelOrder.equals("1"));
        }

        if (!json.isNull("order_driver_auto_cancel")) {
            // getString turns a number into text, so a JSON value of 30 is stored and shown as
            // "30".
            settings.orderDriverAutoCancel = json.getString("order_driver_auto_cancel");
            views.autoCancelField.setText(settings.orderDriverAutoCancel);
        }

        if (!json.isNull("driver_show_partner_phone")) {
            views.showPartnerPhoneSwitch.setChecked(settings.driverShowPartnerPhone.equals("1"));
        }

        if (!json.isNull("driver_cancel_admin")) {
            views.adminCancelSwitch.setChecked(settings.driverCancelAdmin.equals("1"));
        }

        if (!json.isNull("order_driver_block_time")) {
            // Stored on the model as a string and then shown in the block time field.
            settings.orderDriverBlockTime = json.getString("order_driver_block_time");
            views.blockTimeField.setText(settings.orderDriverBlockTime);
        }

        if (!json.isNull("driver_tip_flag")) {
            views.tipFlagSwitch.setChecked(settings.driverTipFlag.equals("1"));
        }

        if (!json.isNull("customer_order_many_courrier_max")) {
            // The value shown here comes from the settings model, not from this JSON object.
            views.customerMaxField.setText(settings.customerOrderManyCourrierMax);
        }

        if (!json.isNull("driver_budget_min_flag")) {
            views.budgetMinSwitch.setChecked(settings.driverBudgetMinFlag.equals("1"));
        }

        // The maximum budget switch uses the same exact "1" string test as the other flags here.
        if (!json.isNull("driver_budget_max_flag")) {
            views.budgetMaxSwitch.setChecked(settings.driverBudgetMaxFlag.equals("1"));
        }

    }
}
