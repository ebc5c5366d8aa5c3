/*
 * Sends a place-form request with JSON, bearer-token and language headers. The listener receives
 * the response body as a String.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds JSON, bearer-token and language headers from the place form's session; Volley reads them at
 * send time.
 */
public class PlaceAuthorizedJsonRequest extends StringRequest {
    public final MyListPlaceFragment owner;

    public PlaceAuthorizedJsonRequest(MyListPlaceFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // The raw listener is passed through as a String listener, so it gets the body as text.
        super(method, url, (Response.Listener<String>) listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read from owner.session when Volley builds the headers. The
        // session must therefore be set by the time the request is sent.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
