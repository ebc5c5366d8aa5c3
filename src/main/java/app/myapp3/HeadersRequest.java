/*
 * Adds authentication and language headers to a chatbot request. Only headers are overridden, so
 * the request adds no form fields of its own.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the chatbot reply headers with JSON Accept, bearer token and language headers.
 */
public class HeadersRequest extends StringRequest {
    public final MyAppChatbotFragment fragment;

    public HeadersRequest(MyAppChatbotFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built fresh per call, so the token and language are those in the fragment's session when
        // Volley sends the request.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
