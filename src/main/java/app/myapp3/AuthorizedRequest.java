/*
 * Volley string request for the app create screen. Its headers come from the create fragment's
 * session at the moment they are requested.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for MyAppCreateFragment that sends JSON Accept, bearer token and language headers.
 */
public class AuthorizedRequest extends StringRequest {

    public final MyAppCreateFragment fragment;

    public AuthorizedRequest(MyAppCreateFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Rebuilt on every call, so a token or language change in fragment.session before sending
        // is picked up. The session must be non-null by then. A token abc becomes "Bearer abc".
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());

        return params;
    }
}
