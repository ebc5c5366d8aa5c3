/*
 * Volley request that submits the withdrawal OTP for WithdrawalVerificationFragment with
 * bearer-authorised JSON headers. It sends the selected unique_id and an otp_code taken from the
 * email OTP input.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

public class WithdrawalOtpRequest extends StringRequest {

    public final WithdrawalVerificationFragment fragment;

    public WithdrawalOtpRequest(WithdrawalVerificationFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these params when it builds the body at send time, so the OTP matches the
        // input's text at that moment, not when the request was constructed.
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", fragment.uniqueId);
        TextFieldHelper.putText(fragment.views.emailOtpInput, params, "otp_code");
        return params;
    }
}
