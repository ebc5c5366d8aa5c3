/*
 * A Volley string request that saves referral settings. The headers carry the referral fragment's
 * session token and language, and the form body is read straight from the fragment's bound views
 * when Volley asks for it. The request must therefore be sent while the fragment's binding is
 * still set, and the values sent are whatever the fields hold at send time, not when the request
 * was created.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class ReferralSettingsRequest extends StringRequest {
    public final ReferralSettingFragment owner;

    public ReferralSettingsRequest(ReferralSettingFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Switch and checkbox states are sent as the app's own true and false strings from
        // resources, e.g. a checked email box sends the flag_true text.
        String trueText = owner.getString(R.string.flag_true);
        String falseText = owner.getString(R.string.flag_false);
        params.put("referral_flag", owner.binding.referralSwitch.isChecked() ? trueText : falseText);
        // Numeric fields are sent as the raw typed text with no parsing, so an empty field is sent
        // as an empty string.
        params.put("referral_user_register", owner.binding.userRegisterText.getText().toString());
        params.put("referral_driver_accepted", owner.binding.driverAcceptedText.getText().toString());
        params.put("referral_partner_accepted", owner.binding.partnerAcceptedText.getText().toString());
        params.put("referral_order_commission", owner.binding.orderCommissionText.getText().toString());
        params.put("referral_order_total", owner.binding.orderTotalText.getText().toString());
        params.put("referral_order_limit", owner.binding.orderLimitText.getText().toString());
        params.put("referral_downline_amount", owner.binding.downlineAmountText.getText().toString());
        params.put("referral_need_verified_email", owner.binding.emailCheck.isChecked() ? trueText : falseText);
        params.put("referral_need_verified_phone", owner.binding.phoneCheck.isChecked() ? trueText : falseText);
        params.put("referral_max_app", owner.binding.maxAppText.getText().toString());
        params.put("referral_max_user", owner.binding.maxUserText.getText().toString());
        return params;
    }
}
