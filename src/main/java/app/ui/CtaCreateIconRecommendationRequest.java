/*
 * Volley string request that sends JSON accept, bearer-token and language headers. All three are
 * read from the owning dialog's session object each time Volley asks for headers.
 */
package app.ui;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class CtaCreateIconRecommendationRequest extends StringRequest {
    public final CtaButtonCreateDialog session;

    public CtaCreateIconRecommendationRequest(CtaButtonCreateDialog session,
                                 int method,
                                 String url,
                                 Response.Listener responseListener,
                                 Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.session = session;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a token or language changed in the session is used
        // by the next request that reads the headers.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        headers.put("Accept-Language", session.session.getLanguage());
        return headers;
    }
}
