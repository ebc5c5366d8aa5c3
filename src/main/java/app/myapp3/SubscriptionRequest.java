/*
 * Supplies the JSON accept header, bearer authorization and language for a Volley string request
 * made from a settings fragment.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Same headers as the other bearer requests, but the token and language come from the fragment's
 * session field.
 */
public class SubscriptionRequest extends StringRequest {
    public final SelectedAppSettingFragment fragment;

    public SubscriptionRequest(SelectedAppSettingFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built each call, so the headers reflect the session as it is when Volley
        // asks for them.
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is formatted as "Bearer <token>" and put in the Authorization header.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
