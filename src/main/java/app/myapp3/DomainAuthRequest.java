/*
 * Volley string request for the balance-point order update fragment that adds JSON accept, bearer
 * authorization and language headers. The method, URL and callbacks pass unchanged to
 * StringRequest.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DomainAuthRequest extends StringRequest {
    public final BalancePointOrderUpdateFragment owner;

    public DomainAuthRequest(BalancePointOrderUpdateFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // This owner keeps its session under sessionManager rather than session. The token is
        // formatted into the header on every getHeaders call.
        headers.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", owner.sessionManager.getLanguage());

        return headers;
    }
}
