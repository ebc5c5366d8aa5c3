/*
 * Volley string request for the withdrawal screen's balance call. It adds JSON accept, bearer auth
 * and language headers from the owning fragment's session, and passes replies to the listeners it
 * was built with.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class BalanceRequest extends StringRequest {
    /**
     * getHeaders reads this owner's session, so the session must be set before Volley sends the
     * request.
     */
    public final WithdrawalFragment owner;

    public BalanceRequest(
            WithdrawalFragment owner,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Headers are rebuilt on every call, so the bearer token and language match the owner's
     * session at that moment.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        // For a token "abc" the header value is "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }
}
