/*
 * Sends each request with a JSON Accept header, a bearer token and the language from the owner's
 * session. Volley calls getHeaders when the request is performed, so the token current at send
 * time is the one used.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WhiteLabelRequest extends StringRequest {
    public final WhiteLabelFragment owner;

    public WhiteLabelRequest(WhiteLabelFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener listener) {
        super(method, url, responseListener, listener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }
}
