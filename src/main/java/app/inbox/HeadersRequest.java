/*
 * Volley string request that adds JSON, bearer-token and language headers to each call. Volley
 * calls getHeaders when the request runs, so each call reads the current values from the
 * fragment's prefs.
 */
package app.inbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class HeadersRequest extends StringRequest {

    public final MainFragment fragment;

    public HeadersRequest(MainFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // With a null token, String.format produces the text "Bearer null".
        headers.put("Authorization", String.format(
                "Bearer %s",
                fragment.prefs.getBearerToken()));
        headers.put("Accept-Language", fragment.prefs.getLanguage());
        return headers;
    }
}
