/*
 * GET request that fetches one price region, sending a JSON Accept header, the session's bearer
 * token and its language. The headers are built on each call from the fragment's session, so
 * values stored after construction are still picked up.
 */
package app.courier;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class PriceRegionGetRequest extends StringRequest {
    public final PriceRegionUpdateFormFragment fragment;

    public PriceRegionGetRequest(PriceRegionUpdateFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Header map seeded with the Accept header
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}
