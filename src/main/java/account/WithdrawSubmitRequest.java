/*
 * Volley request that submits a withdrawal. It sends JSON, bearer-token and language headers, plus
 * the bank-account id and amount taken from WithdrawProcessFragment.
 */
package account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WithdrawSubmitRequest extends StringRequest {
    public final WithdrawProcessFragment fragment;

    public WithdrawSubmitRequest(WithdrawProcessFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Same header set as the other requests, read from the fragment's session when Volley asks for
     * it.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    /**
     * Values are read from the fragment when the body is built; Volley sends them only for POST or
     * PUT.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("bank_account_unique_id", fragment.uniqueId);
        params.put("amount", fragment.amount);
        return params;
    }
}
