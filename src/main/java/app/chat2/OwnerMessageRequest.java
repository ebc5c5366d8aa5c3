/*
 * Volley string request for the owner message endpoint whose headers ask for JSON and carry a
 * bearer token and language from the creating read-only fragment's session.
 */
package app.chat2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class OwnerMessageRequest extends StringRequest {
    public final ReadOnlyMessageFragment fragment;

    public OwnerMessageRequest(ReadOnlyMessageFragment fragment, int method, String url,
                                Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Reads fragment.session when Volley asks for headers, so session must be set before the
        // request is queued.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
