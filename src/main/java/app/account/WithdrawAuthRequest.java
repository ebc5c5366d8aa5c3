/*
 * Volley string request for the withdrawal screen. It attaches JSON-accept, bearer-token and
 * language headers read from the fragment's session whenever Volley builds the headers.
 */
package app.account;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class WithdrawAuthRequest extends StringRequest {

    public final WithdrawalFragment fragment;

    public WithdrawAuthRequest(WithdrawalFragment withdrawalFragment, int method, String url,
                               Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = withdrawalFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is looked up each time the headers are built, so the current session is used
        // rather than the one at construction.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}
