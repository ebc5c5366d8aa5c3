/*
 * Volley request for viewing a plugin that only adds headers: a JSON Accept header plus a bearer
 * token and language, both read from the show plugin fragment's session when Volley sends.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewPluginRequest extends StringRequest {

    public final ShowPluginFragment fragment;

    public ViewPluginRequest(ShowPluginFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, a bearer token abc gives "Authorization: Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }
}
