/*
 * Builds a Volley string request whose headers ask for JSON and carry the bearer token and
 * language from the choose-layout fragment's session; the caller supplies the method, URL and
 * listeners.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the auth token to make authenticated requests
 */
public class AuthorizedHeadersRequest extends StringRequest {

    public final ChooseLayoutFragment fragment;

    public AuthorizedHeadersRequest(ChooseLayoutFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read each time Volley asks for headers, so a session token of abc is sent
        // as Bearer abc.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
