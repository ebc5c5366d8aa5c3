/*
 * Volley string request for the popup fragment that adds JSON accept, bearer authorization and
 * language headers from the parent's session. The method, URL and listeners pass straight to
 * StringRequest.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PartnerAuthRequest extends StringRequest {
    public final MyAppPopupFragment parent;

    public PartnerAuthRequest(MyAppPopupFragment parent, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.parent = parent;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A new map is built on each call, so the current session token is sent.
        headers.put("Authorization", String.format("Bearer %s", parent.session.getBearerToken()));
        headers.put("Accept-Language", parent.session.getLanguage());

        return headers;
    }
}
