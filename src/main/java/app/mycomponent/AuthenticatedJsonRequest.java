/*
 * Builds a Volley string request whose headers ask for JSON and carry a bearer token and the
 * session language. Both values are read from the owning list fragment's session manager each time
 * Volley asks for headers.
 */
package app.mycomponent;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AuthenticatedJsonRequest extends StringRequest {
    public final MyComponentListItemsFragment owner;

    public AuthenticatedJsonRequest(MyComponentListItemsFragment owner,
                             int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so the token and language are whatever the session
        // holds at the moment Volley requests the headers, not when the request was constructed.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format(
                "Bearer %s", owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", owner.sessionManager.getLanguage());
        return headers;
    }
}
