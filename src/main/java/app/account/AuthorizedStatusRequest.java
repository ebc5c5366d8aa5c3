/*
 * Volley string request for the sales screen that sends JSON-accepting, bearer-authorised headers
 * read from AccountSalesFragment's session, with no form parameters.
 */
package app.account;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AuthorizedStatusRequest extends StringRequest {

    public final AccountSalesFragment fragment;

    public AuthorizedStatusRequest(AccountSalesFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is rebuilt on every call, so the current token and language are read when Volley
        // sends the request, and fragment.session must be set by then.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
