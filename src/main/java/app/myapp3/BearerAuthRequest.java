/*
 * String request sent from MyAppBroadcastFragment with the method, URL and listeners it is given.
 * It adds JSON Accept, bearer Authorization and Accept-Language headers, read from that fragment's
 * session field whenever Volley builds the headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class BearerAuthRequest extends StringRequest {

    /**
     * Holds the fragment, not the session. getHeaders reads the fragment's own session field,
     * which must be set before the request runs.
     */
    public final MyAppBroadcastFragment session;

    public BearerAuthRequest(MyAppBroadcastFragment c, int method, String url,
                             Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        session = c;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        params.put("Accept-Language", session.session.getLanguage());
        return params;
    }
}
