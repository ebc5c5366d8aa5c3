/*
 * GET request for the header list that adds JSON, bearer token and language headers, read from the
 * owning PpobHeaderFragment's session each time Volley asks for headers.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class HeaderListRequest extends StringRequest {
    private final PpobHeaderFragment fragment;

    public HeaderListRequest(PpobHeaderFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read when the request is sent, not when it is built, so fragment.session
        // must be set before queuing; PpobHeaderFragment assigns it first.
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}
