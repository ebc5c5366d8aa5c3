/*
 * Volley string request for reply-header calls. Its headers are built from the chatbot adapter's
 * session each time getHeaders runs: a JSON Accept header, the bearer token and the session
 * language. The method, URL and listeners pass unchanged to StringRequest.
 */
package reply;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedReplyRequest extends StringRequest {
    public final ChatbotAdapter adapter;

    public AuthorizedReplyRequest(
        ChatbotAdapter chatbotAdapter,
        int method,
        String url,
        Response.Listener responseListener,
        Response.ErrorListener errorListener
    ) {
        super(
            method,
            url,
            responseListener,
            errorListener
        );

        adapter = chatbotAdapter;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String>  params = new HashMap<>();
        params.put("Accept", "application/json");
        // adapter.session must be non-null by the time the headers are requested.
        params.put("Authorization", String.format("Bearer %s", adapter.session.getBearerToken()));
        params.put("Accept-Language", adapter.session.getLanguage());
        return params;
    }
}
