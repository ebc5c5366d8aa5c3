/*
 * A Volley string request for the driver icon list. getHeaders builds Accept, a bearer
 * Authorization and Accept-Language from fragment.session on each call, the same three headers as
 * AuthRequest and DriverUpdateRequest. No body or params are added, and session must be set before
 * Volley sends the request.
 */
package app.driver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewDriverIconRequest extends StringRequest {
    public final DriverFormFragment fragment;

    public ViewDriverIconRequest(DriverFormFragment fragment,
                               final int method,
                               final String url,
                               final Response.Listener responseListener,
                               final Response.ErrorListener errorListener){
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String,String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}
