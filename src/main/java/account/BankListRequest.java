/*
 * Volley string request for the bank-account list that sends JSON, bearer-token and language
 * headers from the withdrawal fragment's session.
 */
package account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import app.account.WithdrawalFragment;

public class BankListRequest extends StringRequest {
    public final WithdrawalFragment fragment;

    public BankListRequest(WithdrawalFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * The header map is built on each call, so the token and language are read from the session
     * when Volley asks for them.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
