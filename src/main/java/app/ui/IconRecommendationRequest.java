/*
 * String request whose headers come from the owning sheet's session each time Volley sends it: a
 * JSON accept type, a bearer token and the language.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class IconRecommendationRequest extends StringRequest {
    public final IconRecommendationSheet owner;

    public IconRecommendationRequest(IconRecommendationSheet owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Passing some request headers
     * */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The owner's session must exist before sending; the sheet creates it in onCreateView
        // before it queues the request.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
