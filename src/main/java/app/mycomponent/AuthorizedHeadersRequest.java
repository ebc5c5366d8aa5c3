/*
 * Volley string request that changes only its headers. Each call to getHeaders builds a new map
 * that asks for JSON and carries the host fragment's session bearer token and language, so both
 * are read when Volley sends the request, not when it is built.
 */
package app.mycomponent;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AuthorizedHeadersRequest extends StringRequest {
    public final MyComponentMapSetLocationFragment host;

    public AuthorizedHeadersRequest(MyComponentMapSetLocationFragment myComponentMapSetLocationFragment, int method,
                             String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = myComponentMapSetLocationFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        headers.put("Accept-Language", host.session.getLanguage());

        return headers;
    }
}
