/*
 * String request for SelectMyAppDialog whose headers are built from the dialog's session manager
 * each time Volley sends it: a JSON accept type, a bearer token and the language.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OwnerDataRequest extends StringRequest {
    public final SelectMyAppDialog owner;

    public OwnerDataRequest(SelectMyAppDialog owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Passing some request headers
     * */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The session manager must be set on the owner before the request is queued, or this line
        // throws a NullPointerException.
        headers.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", owner.sessionManager.getLanguage());
        return headers;
    }
}
