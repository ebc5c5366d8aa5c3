/*
 * Builds a Volley string request for the given method and URL. Each time headers are needed, it
 * reads the bearer token and language from the WebFragment's prefs, so a token saved after the
 * request is created is still used when it is sent.
 */
package app.checkout;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AppListBearerRequest extends StringRequest {

    public final WebFragment fragment;

    public AppListBearerRequest(final WebFragment fragment, int get, String baseUrl, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(get, baseUrl, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A new header map is built on every call, and the Authorization value is the literal
        // prefix "Bearer " followed by the stored token.
        headers.put("Authorization", String.format("Bearer %s", fragment.prefs.getBearerToken()));
        headers.put("Accept-Language", fragment.prefs.getLanguage());
        return headers;
    }
}
