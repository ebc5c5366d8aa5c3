/*
 * Sends the chosen bank code and the typed account number for a withdrawal as a Volley string
 * request. Headers carry the session's bearer token and language. Both headers and body are read
 * from the fragment only when Volley asks for them, and the caller supplies the method, URL and
 * listeners.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

public class BankWithdrawRequest extends StringRequest {

    public final WithdrawalFragment fragment;

    public BankWithdrawRequest(WithdrawalFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders () {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Headers are built on each call, so the token and language in the session at send time
        // are used, not those at construction.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // selectedBankId is read when Volley builds the body, so it must hold the chosen bank by
        // the time the request runs.
        params.put("bank_code", fragment.selectedBankId);
        CtaHelper.putText(fragment.views.bankInputNumber, params, "account_number");

        return params;
    }
}
