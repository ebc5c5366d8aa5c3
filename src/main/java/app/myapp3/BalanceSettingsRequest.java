/*
 * Volley string request that saves the balance settings form. Each time Volley sends it, it reads
 * the fragment's session for the auth headers and the fragment's current text fields, switches and
 * spinners for the form body. A text field is added only when its getText() is non-null. Every
 * switch is sent as one of two flag strings from resources, and both spinners go through
 * ComponentStyleOptions. The listeners passed to the constructor handle the reply.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

import app.util.ComponentStyleOptions;
import app.form.TextFieldHelper;

public class BalanceSettingsRequest extends StringRequest {

    /**
     * Source of both the session and the views. Both are read when Volley builds the headers and
     * body, not in the constructor, so edits made before sending are included.
     */
    public final MyAppBalanceSettingFragment fragment;

    public BalanceSettingsRequest(MyAppBalanceSettingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Asks for a JSON reply and authenticates with the session's bearer token. For example, a
     * token abc gives "Authorization: Bearer abc". The session language goes into Accept-Language.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each switch below maps to one of these two resource strings. They are looked up once per
        // body build and reused for every switch.
        String flagTrue = this.fragment.getString(R.string.flag_true);
        String flagFalse = this.fragment.getString(R.string.flag_false);

        // When getText() returns null, putText is skipped entirely, so that key is missing from
        // the body rather than sent empty. The same rule holds for each text field below.
        if (this.fragment.views.minOrder.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.minOrder, params, "balance_driver_min_order");

        if (this.fragment.views.commission.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.commission, params, "balance_driver_commission");

        if (this.fragment.views.driverTopupMin.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.driverTopupMin, params, "driver_balance_topup_min_value");

        if (this.fragment.views.driverWithdrawMin.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.driverWithdrawMin, params, "driver_balance_withdraw_min_value");

        if (this.fragment.views.partnerCommission.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.partnerCommission, params, "balance_partner_commission");

        if (this.fragment.views.partnerTopupMin.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.partnerTopupMin, params, "partner_balance_topup_min_value");

        if (this.fragment.views.partnerWithdrawMin.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.partnerWithdrawMin, params, "partner_balance_withdraw_min_value");

        if (this.fragment.views.partnerMinOrder.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.partnerMinOrder, params, "balance_partner_min_order");

        if (this.fragment.views.topupNote.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.topupNote, params, "balance_topup_note");

        // Unlike the text fields, switches are always written, so these keys are in every body
        // whether the switch is on or off.
        params.put("balance_topup_use_code", this.fragment.views.useConfirmationCode.isChecked() ? flagTrue : flagFalse);
        params.put("balance_topup_code_to_balance", this.fragment.views.codeToBalance.isChecked() ? flagTrue : flagFalse);

        if (this.fragment.views.topupMinValue.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.topupMinValue, params, "balance_topup_min_value");

        if (this.fragment.views.topupMaxValue.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.topupMaxValue, params, "balance_topup_max_value");

        if (this.fragment.views.withdrawMinValue.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.withdrawMinValue, params, "balance_withdraw_min_value");

        if (this.fragment.views.withdrawMaxValue.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.withdrawMaxValue, params, "balance_withdraw_max_value");

        if (this.fragment.views.partnerCommissionMax.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.partnerCommissionMax, params, "partner_commission_max_value");

        if (this.fragment.views.balanceWithdrawNote.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.balanceWithdrawNote, params, "balance_withdraw_note");

        if (this.fragment.views.balanceWithdrawDetail.getText()!=null)
            TextFieldHelper.putText(this.fragment.views.balanceWithdrawDetail, params, "balance_withdraw_detail");

        // Set customer balance flag
        params.put("balance_customer_flag", this.fragment.views.customerFlag.isChecked() ? flagTrue : flagFalse);

        // Set show header flag
        params.put("balance_show_header", this.fragment.views.showHeader.isChecked() ? flagTrue : flagFalse);
        // The header and header-topup flags are independent keys, each taken from its own switch.
        params.put("balance_show_header_topup", this.fragment.views.showHeaderTopup.isChecked() ? flagTrue : flagFalse);

        // Set partner type and commission
        ComponentStyleOptions.putSpinnerValue(this.fragment.views.balancePartnerTypeSpinner, params, "balance_partner_type");
        // Both spinner selections are written through ComponentStyleOptions.putSpinnerValue under
        // their own keys.
        ComponentStyleOptions.putSpinnerValue(this.fragment.views.partnerCommissionTypeSpinner, params, "partner_commission_type");
        // Volley form-encodes this map into the request body for methods that carry one.
        return params;
    }
}
