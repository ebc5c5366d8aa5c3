/*
 * Volley string request that saves a withdrawal bank account. Its headers carry the session's
 * bearer token and language. Its form body is built from the owning fragment's selected bank, the
 * account number field and the account holder name.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;

public class BankSaveRequest extends StringRequest {

    public final WithdrawalFragment owner;

    /**
     * The method, URL and listeners go straight to StringRequest; the owner is kept only for
     * building headers and body.
     */
    public BankSaveRequest(WithdrawalFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
    }

    /**
     * The bearer token and language are read from the session each time headers are built.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }

    /**
     * Form body. account_number is taken from the input field through CtaHelper.putText.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // selectedBankId and accountHolder are read when Volley builds the body, so both must be
        // set on the fragment before the request is sent.
        params.put("bank_code", owner.selectedBankId);
        CtaHelper.putText(owner.views.bankInputNumber, params, "account_number");
        params.put("account_name", owner.accountHolder);

        return params;
    }
}
