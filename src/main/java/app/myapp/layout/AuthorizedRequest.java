/*
 * Volley string request that sends a JSON Accept header, a bearer Authorization header and an
 * Accept-Language header, with the token and language read from the owner's session.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedRequest extends StringRequest {

    public final MyAppLayoutEditFragment owner;

    public AuthorizedRequest(MyAppLayoutEditFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read on each getHeaders call, so whatever the session holds at send time is
        // used.
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());
        return headers;
    }

}
