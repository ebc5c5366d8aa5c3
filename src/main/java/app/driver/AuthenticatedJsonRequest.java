/*
 * Volley string request that adds a JSON Accept header, a bearer token and the session language to
 * its headers, reading the token and language from the owning DriverAddressFragment's session.
 */
package app.driver;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AuthenticatedJsonRequest extends StringRequest {
    public final DriverAddressFragment fragment;
    public AuthenticatedJsonRequest(DriverAddressFragment fragment,
                                    int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the headers reflect the session at the time Volley
        // asks for them, not at construction.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
