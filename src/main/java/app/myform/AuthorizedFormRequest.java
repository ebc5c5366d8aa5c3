/*
 * Volley string request whose headers come from the owning report fragment's session: it asks for
 * JSON, sends a bearer token and sets the accept language.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthorizedFormRequest extends StringRequest {
    public final MyAppFormReportFragment owner;

    public AuthorizedFormRequest(MyAppFormReportFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and language are read from owner.session
        // at that moment. The session must be set before Volley asks for headers.
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
