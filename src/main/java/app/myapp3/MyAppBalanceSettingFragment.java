/*
 * Fetches an app's balance configuration with a GET to URL_MYAPP plus "/" and the app id on the
 * first view creation, and sends the form back as a PUT after four required fields pass
 * validation. Loaded values reach the screen through populateFields and bindSettings, which both
 * write into the Views holder built in onCreateView, so they can only run after it. The firstLoad
 * flag, reset when the view or the fragment is destroyed, gates the fetch, and the request field
 * holds whichever request was sent last so onStop can cancel it. Helper listener classes receive
 * the fragment itself and work on its public fields.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Balance settings screen for one app. It loads the settings whenever its view is created and saves
 * them from the check item in the options menu.
 */
public class MyAppBalanceSettingFragment extends Fragment {
    public static final String TAG = MyAppBalanceSettingFragment.class.getSimpleName();
    /**
     * Base endpoint; both the load and the save append "/" and the app id to it.
     */
    private static final String URL_MYAPP = "https://service.example/api/myapp";

    /**
     * Set in onCreateView and also stored as the root view's tag; null before the first view
     * creation.
     */
    public Views views;
    /**
     * Read from the host activity's intent in onCreateView; if the extra is absent it is null and
     * the URL ends in "/null".
     */
    public String appId;
    /**
     * Read by populateFields and written by bindSettings; neither method creates it, so it must be
     * set before either one runs.
     */
    public AppConfigModel balanceSetting;
    /**
     * A boxed Boolean, but it is always set to true or false here, so unboxing it in onCreateView
     * cannot hit null.
     */
    public Boolean firstLoad;
    /**
     * Target for the delayed scroll; defaults to 0 when the intent has no such extra.
     */
    public int selectedView;
    /**
     * Created only inside the first-load branch of onCreateView and then used by the save path.
     */
    public AppPrefs session;
    /**
     * Last request sent, either the load or the save; only this one is cancelled in onStop.
     */
    public StringRequest request;
    public MyAppBalanceSettingFragment() {
        firstLoad = true;
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and the save item would not appear.
        setHasOptionsMenu(true);
    }
    /**
     * Copies the numeric and text settings into the edit fields, turns each integer flag into a
     * check box state, where only 1 counts as checked (0 or 2 leave it unchecked), and uses
     * balancePartnerType directly as the spinner position. The commission type listener is
     * attached here rather than in onCreateView, so spinner selections made before this call do
     * not reach it. It ends with updateCodeVisibility so the code-to-balance box matches the
     * restored confirmation-code state.
     */
    public static void populateFields(final MyAppBalanceSettingFragment fragment) {

        fragment.views.commission.setText(String.valueOf(fragment.balanceSetting.balanceDriverCommission));
        fragment.views.partnerCommission.setText(String.valueOf(fragment.balanceSetting.balancePartnerCommission));
        fragment.views.minOrder.setText(String.valueOf(fragment.balanceSetting.balanceDriverMinOrder));
        fragment.views.partnerMinOrder.setText(String.valueOf(fragment.balanceSetting.balancePartnerMinOrder));

        fragment.views.topupNote.setText(fragment.balanceSetting.balanceTopupNote);
        fragment.views.topupMinValue.setText(String.valueOf(fragment.balanceSetting.balanceTopupMinValue));
        fragment.views.topupMaxValue.setText(String.valueOf(fragment.balanceSetting.balanceTopupMaxValue));

        fragment.views.withdrawMinValue.setText(String.valueOf(fragment.balanceSetting.balanceWithdrawMinValue));
        fragment.views.withdrawMaxValue.setText(String.valueOf(fragment.balanceSetting.balanceWithdrawMaxValue));

        fragment.views.useConfirmationCode.setChecked(fragment.balanceSetting.useConfirmationCode == 1);
        fragment.views.codeToBalance.setChecked(fragment.balanceSetting.balanceTopupCodeToBalance == 1);
        fragment.views.customerFlag.setChecked(fragment.balanceSetting.balanceCustomerFlag == 1);
        fragment.views.showHeader.setChecked(fragment.balanceSetting.balanceShowHeader == 1);
        fragment.views.showHeaderTopup.setChecked(fragment.balanceSetting.balanceShowHeaderTopup == 1);

        // The stored value is a spinner index; it has to fall inside the partner type array's
        // range.
        fragment.views.balancePartnerTypeSpinner.setSelection(fragment.balanceSetting.balancePartnerType);

        fragment.views.partnerCommissionMax.setText(String.valueOf(fragment.balanceSetting.partnerCommissionMaxValue));
        fragment.views.partnerCommissionTypeSpinner.setOnItemSelectedListener(new CommissionTypeSelectedListener(fragment));

        fragment.updateCodeVisibility();
    }
    /**
     * Applies optional keys from a server JSON object. A key that is absent or null leaves both
     * the model field and its view unchanged, so old values stay. getString returns a number's
     * text form as well, so numeric JSON values work too.
     */
    public void bindSettings(JSONObject data) throws JSONException {
        if (!data.isNull("driver_balance_topup_min_value")) {
            balanceSetting.driverBalanceTopupMinValue = data.getString("driver_balance_topup_min_value");
            views.driverTopupMin.setText(balanceSetting.driverBalanceTopupMinValue);
        }
        if (!data.isNull("driver_balance_withdraw_min_value")) {
            balanceSetting.driverBalanceWithdrawMinValue = data.getString("driver_balance_withdraw_min_value");
            views.driverWithdrawMin.setText(balanceSetting.driverBalanceWithdrawMinValue);
        }
        if (!data.isNull("partner_balance_topup_min_value")) {
            balanceSetting.partnerBalanceTopupMinValue = data.getString("partner_balance_topup_min_value");
            views.partnerTopupMin.setText(balanceSetting.partnerBalanceTopupMinValue);
        }
        if (!data.isNull("partner_balance_withdraw_min_value")) {
            balanceSetting.partnerBalanceWithdrawMinValue = data.getString("partner_balance_withdraw_min_value");
            views.partnerWithdrawMin.setText(balanceSetting.partnerBalanceWithdrawMinValue);
        }
        if (!data.isNull("partner_commission_type")) {
            balanceSetting.partnerCommissionType = data.getString("partner_commission_type");
            // The type string is parsed into the spinner position, for example "1" selects the
            // second entry; a non-numeric value throws NumberFormatException, which is not a
            // JSONException.
            views.partnerCommissionTypeSpinner.setSelection(Integer.parseInt(balanceSetting.partnerCommissionType));
        }
        if (!data.isNull("balance_withdraw_note")) {
            balanceSetting.balanceWithdrawNote = data.getString("balance_withdraw_note");
            views.balanceWithdrawNote.setText(balanceSetting.balanceWithdrawNote);
        }
        if (!data.isNull("balance_withdraw_detail")) {
            balanceSetting.balanceWithdrawDetail = data.getString("balance_withdraw_detail");
            views.balanceWithdrawDetail.setText(balanceSetting.balanceWithdrawDetail);
        }
    }
    /**
     * GONE rather than INVISIBLE, so the hidden check box also gives up its layout space.
     */
    public final void updateCodeVisibility() {
        if (views.useConfirmationCode.isChecked()) {
            views.codeToBalance.setVisibility(View.VISIBLE);
        } else {
            views.codeToBalance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_my_app_balance_setting, container, false);
        // The holder is kept both in the field and as the root view's tag, and must exist before
        // any listener below is attached.
        rootView.setTag(views = new Views(rootView, getActivity()));

        Intent activityIntent = getActivity().getIntent();
        appId = activityIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedView = activityIntent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);

        views.toolbarTitle.setText(getString(R.string.my_app_balance_setting_title));

        // Delayed by 500 ms, so layout has time to finish before scrolling to selectedView.
        views.balanceScrollView.postDelayed(new BalanceSettingScrollToViewRunnable(this, selectedView), 500);

        // Each watcher gets the layout that holds its field's error text, for the errors that
        // validation sets on save.
        views.minOrder.addTextChangedListener(new LayoutErrorWatcher(views.minOrderLayout));
        views.partnerMinOrder.addTextChangedListener(new LayoutErrorWatcher(views.partnerMinOrderLayout));
        views.commission.addTextChangedListener(new LayoutErrorWatcher(views.commissionLayout));
        views.driverTopupMin.addTextChangedListener(new LayoutErrorWatcher(views.driverTopupMinLayout));
        views.driverWithdrawMin.addTextChangedListener(new LayoutErrorWatcher(views.driverWithdrawMinLayout));
        views.partnerTopupMin.addTextChangedListener(new LayoutErrorWatcher(views.partnerTopupMinLayout));
        views.partnerWithdrawMin.addTextChangedListener(new LayoutErrorWatcher(views.partnerWithdrawMinLayout));
        views.partnerCommission.addTextChangedListener(new LayoutErrorWatcher(views.partnerCommissionLayout));

        views.useConfirmationCode.setOnCheckedChangeListener(new RewardSettingCheckedChangeListener(this));
        views.showHeader.setOnCheckedChangeListener(new ToggleDetailVisibilityListener(this));

        // Spinner entries come from a string array resource; positions in this array are the
        // indices that populateFields selects.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.balance_partner_type, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.balancePartnerTypeSpinner.setAdapter(adapter);
        views.balancePartnerTypeSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this));

        adapter = ArrayAdapter.createFromResource(getContext(), R.array.partner_commission_type, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // This spinner gets its selection listener later, in populateFields, not here.
        views.partnerCommissionTypeSpinner.setAdapter(adapter);

        // A view creation fetches data while firstLoad is set; onDestroyView sets it again.
        if (firstLoad) {
            firstLoad = false;

            // The session is assigned before the network check. The save path calls isLoggedIn on it.
            session = new AppPrefs(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {

                // The load response goes to BalanceSettingResponseListener and failures to
                // ErrorBodyLoggerC; it is stored in request so onStop can cancel it.
                request = new ApiRequestAlt(this,
                        Request.Method.GET,
                        String.format("%s/%s", URL_MYAPP, appId),
                        new BalanceSettingResponseListener(this),
                        new ErrorBodyLoggerC(this)
                );

                AppController.getInstance().addRequest(request, "view_my_app_balance_setting");
            } else {
                // Offline on first load, nothing is fetched and firstLoad stays false, so no retry
                // happens until the view is destroyed and created again.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here makes the next onCreateView, for example after returning from the back
        // stack, fetch the settings again.
        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.check) {
            // Disabled at once so repeated taps cannot send duplicate saves; each local failure
            // below enables it again.
            item.setEnabled(false);

            final String formErrorEmpty = getString(R.string.form_error_empty);
            String fieldName;
            Boolean validate;

            // Each required field is checked on its own, without stopping early, so every empty
            // field shows its error at once.
            validate = true;

            // Only these four fields are required; the other fields with error watchers are not
            // checked for emptiness here.
            fieldName = getString(R.string.my_app_balance_setting_driver_min_order_name);
            if (views.minOrder.length() == 0) {
                // The empty-field format string gets the field's display name, so each error names
                // its own field.
                views.minOrderLayout.setError(String.format(formErrorEmpty, fieldName));
                validate = false;
            }

            fieldName = getString(R.string.my_app_balance_setting_partner_min_order_name);
            if (views.partnerMinOrder.length() == 0) {
                views.partnerMinOrderLayout.setError(String.format(formErrorEmpty, fieldName));
                validate = false;
            }

            fieldName = getString(R.string.my_app_balance_setting_driver_commission_name);
            if (views.commission.length() == 0) {
                views.commissionLayout.setError(String.format(formErrorEmpty, fieldName));
                validate = false;
            }

            fieldName = getString(R.string.my_app_balance_setting_partner_commission_name);
            if (views.partnerCommission.length() == 0) {
                views.partnerCommissionLayout.setError(String.format(formErrorEmpty, fieldName));
                validate = false;
            }

            if (validate) {
                if (AppUtils.isNetworkConnected(getActivity())) {

                    // session is only set during a first load, so this relies on onCreateView
                    // having taken that branch.
                    if (session.isLoggedIn()) {
                        // The menu item is passed to both the success and the error listener, so
                        // re-enabling it after a network reply is up to them.
                        request = new BalanceSettingsRequest(this,
                                Request.Method.PUT,
                                String.format("%s/%s", URL_MYAPP, appId),
                                new BalanceSettingListener(this, item),
                                new ClearErrorListener(this, item)
                        );

                        AppController.getInstance().addRequest(request, "update_my_app_balance_setting");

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
    public void onStop() {
        // Cancels whichever request is pending, so a save still in flight when the screen stops is
        // cancelled too.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
    /**
     * Holds every widget of the layout once, so the fragment and its listeners need no repeated
     * lookups.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final AppCompatEditText minOrder;
        public final TextInputLayout minOrderLayout;
        public final AppCompatEditText partnerMinOrder;
        public final TextInputLayout partnerMinOrderLayout;
        public final AppCompatEditText commission;
        public final TextInputLayout commissionLayout;
        public final AppCompatEditText driverTopupMin;
        public final TextInputLayout driverTopupMinLayout;
        public final AppCompatEditText driverWithdrawMin;
        public final TextInputLayout driverWithdrawMinLayout;
        public final AppCompatEditText partnerCommission;
        public final TextInputLayout partnerCommissionLayout;
        public final AppCompatEditText partnerTopupMin;
        public final TextInputLayout partnerTopupMinLayout;
        public final AppCompatEditText partnerWithdrawMin;
        public final TextInputLayout partnerWithdrawMinLayout;
        public final AppCompatEditText topupNote;
        public final AppCompatEditText topupMinValue;
        public final AppCompatEditText topupMaxValue;
        public final AppCompatEditText withdrawMinValue;
        public final AppCompatEditText withdrawMaxValue;

        public final CheckBox useConfirmationCode;
        public final CheckBox customerFlag;
        public final CheckBox codeToBalance;
        public final CheckBox showHeader;
        public final CheckBox showHeaderTopup;

        public final Spinner balancePartnerTypeSpinner;
        public final TextView warningBalancePartnerType;

        public final Spinner partnerCommissionTypeSpinner;
        public final TextView partnerCommissionTypeMessage;

        public final AppCompatEditText partnerCommissionMax;
        public final TextInputLayout partnerCommissionMaxLayout;
        public final AppCompatEditText balanceWithdrawNote;
        public final AppCompatEditText balanceWithdrawDetail;
        public final ScrollView balanceScrollView;

        public Views(View rootView, Activity activity) {
            // The toolbar title is in the host activity's layout, not the fragment's, so it is
            // looked up through the activity.
            this.toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            this.minOrder = (AppCompatEditText) rootView.findViewById(R.id.min_order);
            this.minOrderLayout = (TextInputLayout) rootView.findViewById(R.id.min_order_layout);
            this.partnerMinOrder = (AppCompatEditText) rootView.findViewById(R.id.partner_min_order);
            this.partnerMinOrderLayout = (TextInputLayout) rootView.findViewById(R.id.partner_min_order_layout);
            this.commission = (AppCompatEditText) rootView.findViewById(R.id.commission);
            this.commissionLayout = (TextInputLayout) rootView.findViewById(R.id.commission_layout);
            this.driverTopupMin = (AppCompatEditText) rootView.findViewById(R.id.driver_topup_min);
            this.driverTopupMinLayout = (TextInputLayout) rootView.findViewById(R.id.driver_topup_min_layout);
            this.driverWithdrawMin = (AppCompatEditText) rootView.findViewById(R.id.driver_balance_withdraw_min);
            this.driverWithdrawMinLayout = (TextInputLayout) rootView.findViewById(R.id.driver_balance_withdraw_min_layout);
            this.partnerCommission = (AppCompatEditText) rootView.findViewById(R.id.partner_commission);
            this.partnerCommissionLayout = (TextInputLayout) rootView.findViewById(R.id.partner_commission_layout);
            this.partnerTopupMin = (AppCompatEditText) rootView.findViewById(R.id.partner_topup_min);
            this.partnerTopupMinLayout = (TextInputLayout) rootView.findViewById(R.id.partner_topup_min_layout);
            this.partnerWithdrawMin = (AppCompatEditText) rootView.findViewById(R.id.partner_balance_withdraw_min);
            this.partnerWithdrawMinLayout = (TextInputLayout) rootView.findViewById(R.id.partner_balance_withdraw_min_layout);
            this.topupNote = (AppCompatEditText) rootView.findViewById(R.id.topup_note);
            // Several layout wrappers are looked up only into locals and are not kept, so no error
            // can be set on them later.
            TextInputLayout topupNoteLayout = (TextInputLayout) rootView.findViewById(R.id.topup_note_layout);

            this.topupMinValue = (AppCompatEditText) rootView.findViewById(R.id.topup_min_value);
            TextInputLayout topupMinValueLayout = (TextInputLayout) rootView.findViewById(R.id.topup_min_value_layout);

            this.topupMaxValue = (AppCompatEditText) rootView.findViewById(R.id.topup_max_value);
            TextInputLayout topupMaxValueLayout = (TextInputLayout) rootView.findViewById(R.id.topup_max_value_layout);

            this.withdrawMinValue = (AppCompatEditText) rootView.findViewById(R.id.withdraw_min_value);
            TextInputLayout withdrawMinValueLayout = (TextInputLayout) rootView.findViewById(R.id.withdraw_min_value_layout);

            this.withdrawMaxValue = (AppCompatEditText) rootView.findViewById(R.id.withdraw_max_value);
            TextInputLayout withdrawMaxValueLayout = (TextInputLayout) rootView.findViewById(R.id.withdraw_max_value_layout);

            // The generic findViewById infers CheckBox from the field type, so no cast is written
            // here.
            this.useConfirmationCode = rootView.findViewById(R.id.use_confirmation_code);
            this.customerFlag = rootView.findViewById(R.id.customer_flag);
            this.codeToBalance = rootView.findViewById(R.id.code_to_balance);
            this.showHeader = rootView.findViewById(R.id.show_header);
            this.showHeaderTopup = rootView.findViewById(R.id.show_header_topup);

            this.balancePartnerTypeSpinner = (Spinner) rootView.findViewById(R.id.spinner_balance_partner_type);
            this.warningBalancePartnerType = (TextView) rootView.findViewById(R.id.warning_balance_partner_type);

            this.partnerCommissionTypeSpinner = (Spinner) rootView.findViewById(R.id.spinner_partner_commission_type);
            this.partnerCommissionTypeMessage = (TextView) rootView.findViewById(R.id.partner_commission_type_message);

            this.partnerCommissionMax = (AppCompatEditText) rootView.findViewById(R.id.partner_commission_max_value);
            this.partnerCommissionMaxLayout = (TextInputLayout) rootView.findViewById(R.id.partner_commission_max_value_layout);
            this.balanceWithdrawNote = (AppCompatEditText) rootView.findViewById(R.id.balance_withdraw_note);
            this.balanceWithdrawDetail = (AppCompatEditText) rootView.findViewById(R.id.balance_withdraw_detail);
            this.balanceScrollView = (ScrollView) rootView.findViewById(R.id.balance_scrollview);

        }
    }
}
