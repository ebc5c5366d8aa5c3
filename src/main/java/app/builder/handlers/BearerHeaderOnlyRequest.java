/*
 * Volley string request that adds JSON, bearer-token and language headers, all read from the
 * fragment's session, and leaves the method, URL and body to the StringRequest defaults.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BearerHeaderOnlyRequest extends StringRequest {

    public final MyWebLayoutPreviewFragment fragment;

    public BearerHeaderOnlyRequest(MyWebLayoutPreviewFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String,String> getHeaders()
    {
        // The map is rebuilt on every call, so a token or language changed in the session after
        // construction is picked up when Volley sends the request.
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}
