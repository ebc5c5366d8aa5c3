/*
 * Volley string request for the admin role supervisor screen. It sends a JSON Accept header, a
 * bearer token and a language header, all taken from the owning fragment's session.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdminRoleCsRequest extends StringRequest {
    public final AdminRoleCsFragment owner;

    public AdminRoleCsRequest(AdminRoleCsFragment owner, int method, String url, Response.Listener<String> l, Response.ErrorListener e) {
        super(method, url, l, e);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The session is read only when Volley builds the headers, so owner.session must be set
        // before the request is sent. A stored token abc goes out as "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
