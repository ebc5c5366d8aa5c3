/*
 * Volley string request that adds authentication and locale headers each time it is sent. Every
 * call to getHeaders builds a new map and reads the bearer token and language from the owning
 * adapter's helper at that moment.
 */
package app.adapter2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthJsonRequest extends StringRequest {
    public final CtaEditListAdapter owner;

    public AuthJsonRequest(CtaEditListAdapter owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> m = new HashMap<>();

        m.put("Accept", "application/json");

        // Set the Authorization header with the API token
        m.put("Authorization", String.format("Bearer %s", this.owner.helper.getBearerToken()));
        // The helper's language value is used as the header value unchanged.
        m.put("Accept-Language", this.owner.helper.getLanguage());
        return m;
    }
}
