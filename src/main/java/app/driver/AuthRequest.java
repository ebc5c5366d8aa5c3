/*
 * A Volley string request for the driver form whose headers are rebuilt from the fragment's
 * session each time getHeaders is called, so the bearer token and language are the ones current
 * when Volley sends it. Method, URL and listeners pass straight to StringRequest, and no body or
 * params are added.
 */
package app.driver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthRequest extends StringRequest {
    public final DriverFormFragment fragment;

    public AuthRequest(DriverFormFragment fragment,
                       final int method,
                       final String url,
                       final Response.Listener responseListener,
                       final Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String,String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // fragment.session must already be set when the request is dispatched, because it is read
        // here and not at construction.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}
