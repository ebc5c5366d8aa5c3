/*
 * A Volley string request for the segment form that attaches JSON, bearer and language headers
 * taken from the owning fragment's session. The method, URL and listeners pass straight to
 * StringRequest.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends JSON Accept, bearer Authorization and Accept-Language headers, read from owner's session
 * whenever getHeaders runs.
 */
public class SegmentFormAuthHeaderRequest extends StringRequest {

    public final SegmentFormFragment owner;

    public SegmentFormAuthHeaderRequest(SegmentFormFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        // A null token is sent as the text "Bearer null", since String.format prints null that
        // way.
        map.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        map.put("Accept-Language", owner.session.getLanguage());

        return map;
    }

}
