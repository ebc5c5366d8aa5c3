/*
 * Volley string request for ConversationDialog whose headers carry JSON accept, a bearer token and
 * the language. The token and language are read from the owner's session whenever Volley asks for
 * the headers.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ListHeaderRequest extends StringRequest {

    public final ConversationDialog owner;

    public ListHeaderRequest(ConversationDialog owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, while the method and URL stay as given to
        // StringRequest.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }
}
