/*
 * A Volley string request that adds JSON accept, bearer token and language headers, read from the
 * owner's preferences.
 */
package app.ui;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class SelectComponentRequest extends StringRequest {
    public final SelectComponentDialog owner;

    public SelectComponentRequest(SelectComponentDialog owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read each time Volley asks for headers, so the values current
        // at send time are used.
        headers.put("Authorization", String.format("Bearer %s", owner.preferences.getBearerToken()));
        headers.put("Accept-Language", owner.preferences.getLanguage());

        return headers;
    }
}
