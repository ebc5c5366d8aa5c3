/*
 * String request for submitting a withdrawal, whose headers and form parameters are read from the
 * owning withdraw process fragment when Volley asks for them. The headers ask for JSON and carry
 * the session's bearer token and language; the body carries the fragment's unique id and amount.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;
import account.WithdrawProcessFragment;

public class WithdrawRequest extends StringRequest {
    public final WithdrawProcessFragment owner;

    public WithdrawRequest(WithdrawProcessFragment owner, int method, String url,
                           Response.Listener responseListener,
                           Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // For a session token "abc" the header value becomes "Bearer abc".
        params.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        params.put("Accept-Language", this.owner.session.getLanguage());
        return params;
    }

    @Override public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", this.owner.uniqueId);
        params.put("amount", this.owner.amount);
        return params;
    }
}
