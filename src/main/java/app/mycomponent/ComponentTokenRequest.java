/*
 * Sends a Volley string request for the text fragment that authenticates through HTTP headers
 * rather than form fields, reading the bearer token and language from the session whenever headers
 * are built.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentTokenRequest extends StringRequest {

    public final MyComponentTextFragment fragment;

    public ComponentTokenRequest(MyComponentTextFragment fragment, int method, String url,
                          Response.Listener<String> responseListener,
                          Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // A token abc gives "Bearer abc"; a null token is formatted as the text null.
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }
}
