/*
 * Volley string request for MyListPpobFragment calls that need the user's credentials. Volley asks
 * for headers when it sends the request, so the token and language in the owner's dataStore at
 * that moment are the ones used.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Adds JSON accept, bearer token and language headers from the owner's dataStore. They are read
 * each time getHeaders runs, not at construction.
 */
public class PpobAuthenticatedVolleyRequest extends StringRequest {
    public final MyListPpobFragment owner;
    public PpobAuthenticatedVolleyRequest(MyListPpobFragment owner,
                                       int method,
                                       String url,
                                       Response.Listener listener,
                                       Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Kept because getHeaders reads dataStore through it at send time, not here.
        this.owner = owner;
    }
    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A null token gives the literal header "Bearer null", since String.format prints null as
        // "null".
        final String headerValue = String.format("Bearer %s", owner.dataStore.getBearerToken());
        headers.put("Authorization", headerValue);
        headers.put("Accept-Language", owner.dataStore.getLanguage());
        return headers;
    }
}
