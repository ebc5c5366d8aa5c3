/*
 * DELETE request for one price region that sends no body and authenticates with a bearer token;
 * the header values are read from the fragment's session each time Volley asks for headers.
 */
package app.courier;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class PriceRegionDeleteRequest extends StringRequest {
    public final PriceRegionUpdateFormFragment fragment;

    public PriceRegionDeleteRequest(PriceRegionUpdateFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Header map seeded with the Accept header
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A token t123 is sent as "Authorization: Bearer t123".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}
