package app.account;

import java.util.HashMap;
import java.util.Map;

import app.form.FormUtils;

/**
 * Sends the withdrawal OTP with the unique id taken from the host activity's intent.
 */
public class WithdrawalOtpRequest extends s2.l_2 {

    public final WithdrawalVerificationFragment fragment;

    public WithdrawalOtpRequest(WithdrawalVerificationFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", fragment.uniqueId);
        FormUtils.putText(fragment.views.emailOtpInput, params, "otp_code");
        return params;
    }
}
