/*
 * A Volley string request that builds its headers from the fragment's session each time Volley
 * asks for them. The headers are a JSON Accept header, a bearer Authorization header and an
 * Accept-Language header.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CourierIconsRequest extends StringRequest {

    public final OrderCreateFragment fragment;

    public CourierIconsRequest(OrderCreateFragment fragment, int method, String url,
        Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The value is "Bearer " followed by the token, and a null token gives "Bearer null".
        headers.put("Authorization", String.format(
            "Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
