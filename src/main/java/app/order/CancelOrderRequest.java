/*
 * Builds a Volley string request that cancels an order. Its form parameters are read from the
 * order detail fragment: the user token and language from the fragment's session manager, and the
 * fragment's order id as unique_id.
 */
package app.order;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CancelOrderRequest extends StringRequest {
    public final OrderDetailFragment fragment;

    public CancelOrderRequest(
            OrderDetailFragment fragment,
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it encodes the body, so the values are whatever the fragment
        // holds at send time.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.orderId);
        return params;
    }
}
