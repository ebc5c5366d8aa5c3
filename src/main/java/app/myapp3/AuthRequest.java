/*
 * Builds a Volley string request for the dashboard screen. Its headers are rebuilt from the
 * dashboard fragment's session each time Volley asks for them, so the bearer token and language
 * are read when the request is sent, not when it is constructed.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthRequest extends StringRequest {
    public final MyAppDashboardFragment fragment;

    public AuthRequest(MyAppDashboardFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is placed after "Bearer " with a single space, so a token abc becomes "Bearer
        // abc".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
