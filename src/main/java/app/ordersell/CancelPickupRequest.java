/*
 * Builds the cancel-pickup call as a Volley string request, with Accept set for JSON and with
 * Authorization and Accept-Language read from the detail fragment's session.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CancelPickupRequest extends StringRequest {
    public final OrderSellDetailFragment detail;

    public CancelPickupRequest(OrderSellDetailFragment detail, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.detail = detail;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is new on each call, so it reflects the bearer token and language the session
        // holds when the request is sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", detail.session.getBearerToken()));
        headers.put("Accept-Language", detail.session.getLanguage());
        return headers;
    }
}
