/*
 * Builds a Volley string request that adds JSON accept, bearer authorization and language headers,
 * all read from the owning fragment's session.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BearerHeadersRequest extends StringRequest {

    public final PluginDetailFragment owner;

    public BearerHeadersRequest(
            PluginDetailFragment owner,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * A new map is built on every call, so the session's token and language at the time Volley
     * reads the headers are the ones sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, a token abc gives the header value "Bearer abc".
        String token = String.format("Bearer %s", owner.session.getBearerToken());
        headers.put("Authorization", token);
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
