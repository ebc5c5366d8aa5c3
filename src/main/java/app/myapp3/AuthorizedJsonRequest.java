/*
 * Sends a Volley string request whose headers ask for JSON and carry the owner fragment's session
 * bearer token and language. The response and error listeners go straight to the base request, so
 * parsing stays with the caller.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthorizedJsonRequest extends StringRequest {
    public final AdminRoleSpvFragment owner;

    public AuthorizedJsonRequest(AdminRoleSpvFragment owner,
                                 int method,
                                 String url,
                                 Response.Listener responseListener,
                                 Response.ErrorListener errorListener) {
        super(method,
                url,
                responseListener,
                errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language are read from the session when headers are built, not when the
        // request is constructed.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
