/*
 * Volley string request for the sales list. It adds JSON-accept, bearer-token and language headers
 * read from the fragment's session each time Volley builds the headers, so the current login and
 * language are always sent.
 */
package app.account;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class SalesAuthenticatedRequest extends StringRequest {

    public final AccountSalesFragment fragment;

    public SalesAuthenticatedRequest(AccountSalesFragment fragment, int method, String url,
                                 Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The header value has the form "Bearer <token>", and the token is read from the session
        // when the request is sent.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}
