/*
 * Volley request that adds a JSON Accept header, a bearer Authorization header and
 * Accept-Language. The token and language are read from the AuthSession's apiSession each time
 * headers are requested.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SessionApiRequest extends StringRequest {

    public final AuthSession session;

    public SessionApiRequest(AuthSession session, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.session = session;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, token t1 gives "Authorization: Bearer t1".
        headers.put("Authorization", String.format("Bearer %s", session.apiSession.getBearerToken()));
        headers.put("Accept-Language", session.apiSession.getLanguage());

        return headers;
    }
}
