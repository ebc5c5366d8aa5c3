/*
 * Volley GET request used by RegisterFormFragment. It adds a JSON Accept header, a bearer-token
 * Authorization header and the session language, and sends no parameters.
 */
package app.myapp4;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AppViewRequest extends StringRequest {
    public final RegisterFormFragment fragment;

    public AppViewRequest(RegisterFormFragment fragment, int method, String s, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, s, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Header values are read from the fragment's session when Volley sends the request.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
