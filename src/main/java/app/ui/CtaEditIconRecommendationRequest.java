/*
 * Volley string request that sends a JSON Accept header, a bearer token and a language, the last
 * two read from the owner's user session.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CtaEditIconRecommendationRequest extends StringRequest {

    public final CtaButtonFormDialog owner;

    public CtaEditIconRecommendationRequest(CtaButtonFormDialog owner, int method, String url, Response.Listener listener, Response.ErrorListener
            errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.userSession.getBearerToken()));
        headers.put("Accept-Language", owner.userSession.getLanguage());

        return headers;
    }
}
