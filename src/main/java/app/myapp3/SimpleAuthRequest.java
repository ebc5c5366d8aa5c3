/*
 * StringRequest whose headers accept JSON and carry the owner session's bearer token as
 * Authorization and its language as Accept-Language.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SimpleAuthRequest extends StringRequest {
    public final PlayStoreFragment owner;

    public SimpleAuthRequest(PlayStoreFragment owner, int method, String url, Response.Listener<String> l, Response.ErrorListener e) {
        super(method, url, l, e);
        this.owner = owner;
    }
    @Override
    public Map<String, String> getHeaders() {
        // The headers are rebuilt from owner.session on each call, so the session must exist
        // before the request is sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());
        return headers;
    }
}
