/*
 * Volley string request used for the plugin check started from `WebFragment` with request code
 * 115. It sends JSON accept, bearer authorization and language headers. The token and language are
 * read from the fragment's prefs each time headers are built, not when the request is constructed.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PluginCheckRequest extends StringRequest {

    public final WebFragment owner;

    public PluginCheckRequest(WebFragment owner, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Returns a fresh map without calling super, so only these three headers are sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        headers.put("Accept-Language", owner.prefs.getLanguage());
        return headers;
    }
}
