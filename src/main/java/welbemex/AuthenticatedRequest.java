/*
 * Volley string request that adds a JSON Accept header, a bearer Authorization header and an
 * Accept-Language header, all taken from the owning fragment's session manager whenever Volley
 * asks for headers.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {

    public final WelbeMexFragment fragment;

    public AuthenticatedRequest(WelbeMexFragment fragment, int method, String url,
                                Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so a changed token or language is used by the next
        // request sent.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        headers.put("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", fragment.sessionManager.getLanguage());

        return headers;
    }
}
