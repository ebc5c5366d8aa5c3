/*
 * Builds the request that saves a DriverSettingFragment's driver settings. getHeaders adds JSON,
 * bearer-token and language headers from the fragment's session. getParams reads the switches and
 * text fields in fragment.views at the moment Volley asks for the body, so the values sent are
 * those on screen when the request runs, not when it was queued. Switches become the fragment's
 * flag_true or flag_false string resources, and text fields go through TextFieldHelper.putText.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;
import app.form.TextFieldHelper;

public class DriverSettingsRequest extends StringRequest {

    /**
     * The session and the views holder are read from this fragment only when the request runs, so
     * both must still be set at that time.
     */
    public final DriverSettingFragment fragment;

    public DriverSettingsRequest(DriverSettingFragment c, int method, String url,
                                 Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = c;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both strings are resolved once per body and reused by every switch. The values sent are
        // whatever these resources hold, so editing the resources changes what the server
        // receives.
        final String flagTrue = fragment.getString(R.string.flag_true);
        final String flagFalse = fragment.getString(R.string.flag_false);
        // Switch keys are always present in the map. For example, a checked auto-find switch sends
        // driver_find_auto_flag set to the flag_true text, and an unchecked one sends the
        // flag_false text.
        params.put("driver_find_auto_flag", fragment.views.autoFindSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_auto_accept_flag", fragment.views.autoAcceptSwitch.isChecked() ? flagTrue : flagFalse);
        // Each text input is added through TextFieldHelper.putText only when getText() is non-null. Otherwise
        // that key is not added here. Keys are sent verbatim, including the "courrier" spelling,
        // so renaming a key changes the field that is sent.
        if (fragment.views.findDuration.getText() != null)
            TextFieldHelper.putText(fragment.views.findDuration, params, "driver_find_duration");
        if (fragment.views.findRadius.getText() != null)
            TextFieldHelper.putText(fragment.views.findRadius, params, "driver_find_radius");
        params.put("driver_waiting_flag", fragment.views.waitingSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_driver_cancel", fragment.views.driverCancelSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_cancel_order", fragment.views.cancelOrderSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_allow_order_flag", fragment.views.allowOrderSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_many_order", fragment.views.manyOrderSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_lock_profile_flag", fragment.views.driverLockSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_register_form_flag", fragment.views.driverFormSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_customer_cancel", fragment.views.customerCancelSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_customer_information_flag", fragment.views.customerInfoSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_show_customer_phone", fragment.views.showCustomerPhoneSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_show_partner_phone", fragment.views.showPartnerPhoneSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("customer_order_many_courrier", fragment.views.customerManyOrderSwitch.isChecked() ? flagTrue : flagFalse);
        // Each switch key is written from its own switch only, so flags that look related, such as
        // the several cancel flags, are sent independently of one another.
        params.put("driver_cancel_admin", fragment.views.adminCancelSwitch.isChecked() ? flagTrue : flagFalse);
        if (fragment.views.guideLink.getText() != null)
            TextFieldHelper.putText(fragment.views.guideLink, params, "driver_guide_link");
        if (fragment.views.emergencyNumber.getText() != null)
            TextFieldHelper.putText(fragment.views.emergencyNumber, params, "driver_emergency_number");
        if (fragment.views.waitingRadius.getText() != null)
            TextFieldHelper.putText(fragment.views.waitingRadius, params, "driver_waiting_radius");
        if (fragment.views.doneMinDuration.getText() != null)
            TextFieldHelper.putText(fragment.views.doneMinDuration, params, "driver_done_min_duration");
        if (fragment.views.notificationDuration.getText() != null)
            TextFieldHelper.putText(fragment.views.notificationDuration, params, "driver_notification_duration");
        params.put("customer_deny_courrier_flag", fragment.views.customerDenyCourrierSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("order_driver_rule", fragment.views.orderRuleSwitch.isChecked() ? flagTrue : flagFalse);
        if (fragment.views.customerDenyRadius.getText() != null)
            TextFieldHelper.putText(fragment.views.customerDenyRadius, params, "customer_deny_courrier_radius");
        // Example: a label "form~42" gives lastIndexOf 4, so substring(5) sends "42". A label with
        // no '~' gives -1, so substring(0) sends the whole label.
        String registerFormViewUid = fragment.views.buttonDriverValue.getText().toString();
        // only the part after the last '~' is sent
        params.put("driver_register_form_view_uid", registerFormViewUid.substring(registerFormViewUid.lastIndexOf('~') + 1));
        params.put("driver_adjust_flag", fragment.views.adjustSwitch.isChecked() ? flagTrue : flagFalse);
        // driver_adjust_range is added whenever the field has text, whatever the state of
        // adjustSwitch, so the range is sent even with adjusting off.
        if (fragment.views.adjustRange.getText() != null)
            TextFieldHelper.putText(fragment.views.adjustRange, params, "driver_adjust_range");
        if (fragment.views.driverName.getText() != null)
            TextFieldHelper.putText(fragment.views.driverName, params, "text_driver");
        if (fragment.views.driverModel.getText() != null)
            TextFieldHelper.putText(fragment.views.driverModel, params, "text_driver_model");
        if (fragment.views.driverPlate.getText() != null)
            TextFieldHelper.putText(fragment.views.driverPlate, params, "text_driver_license_plate");
        if (fragment.views.autoCancelField.getText() != null)
            TextFieldHelper.putText(fragment.views.autoCancelField, params, "order_driver_auto_cancel");
        if (fragment.views.blockTimeField.getText() != null)
            TextFieldHelper.putText(fragment.views.blockTimeField, params, "order_driver_block_time");
        if (fragment.views.manyOrderNumField.getText() != null)
            TextFieldHelper.putText(fragment.views.manyOrderNumField, params, "driver_many_order_num");
        // The tip and budget switches use the same checked-to-flag mapping. The budget min and max
        // flags are sent separately, so both can be on at once.
        params.put("driver_tip_flag", fragment.views.tipFlagSwitch.isChecked() ? flagTrue : flagFalse);
        if (fragment.views.customerMaxField.getText() != null)
            TextFieldHelper.putText(fragment.views.customerMaxField, params, "customer_order_many_courrier_max");
        params.put("driver_budget_min_flag", fragment.views.budgetMinSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("driver_budget_max_flag", fragment.views.budgetMaxSwitch.isChecked() ? flagTrue : flagFalse);
        // Every key put above is distinct, so no value overwrites another. HashMap gives no fixed
        // order, so fields reach the body in an unspecified order.
        return params;
    }
}
