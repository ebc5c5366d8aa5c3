/*
 * Volley string request for the admin region list. It adds no parameters and only sets the JSON
 * Accept header plus a bearer token and language from the owning fragment's session, which must be
 * set before the request is sent.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdminRegionRequest extends StringRequest {
    private final AdminRegionFragment fragment;

    public AdminRegionRequest(AdminRegionFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }
}
