/*
 * Volley string request that asks for JSON and sends a bearer token and language taken from the
 * host sheet's session.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {

    public final StoreListBottomSheet host;

    public AuthenticatedRequest(StoreListBottomSheet host, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is built on every call, so token and language are read from host.session when
        // Volley sends the request, not when the request is created.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        headers.put("Accept-Language", host.session.getLanguage());
        return headers;
    }
}
