/*
 * A Volley string request that asks for JSON and adds a bearer token and language header. Both
 * come from the owning sheet's session.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthorizedJsonRequest extends StringRequest {
    public final RevenueTransactionsSheet apiClient;

    public AuthorizedJsonRequest(RevenueTransactionsSheet apiClient, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.apiClient = apiClient;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read each time Volley asks for headers, so apiClient.session
        // must be non-null by the time the request is sent.
        headers.put("Authorization", String.format("Bearer %s", apiClient.session.getBearerToken()));
        headers.put("Accept-Language", apiClient.session.getLanguage());
        return headers;
    }
}
