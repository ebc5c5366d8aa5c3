/*
 * Builds the form request sent from the order detail screen, carrying the session token, language
 * and order id. Replies go to the listeners passed in.
 */
package app.ordersell;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DoneDriverRequest extends StringRequest {
    public final OrderSellDetailFragment fragment;

    public DoneDriverRequest(OrderSellDetailFragment fragment, int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * These values are read from the fragment each time Volley builds the body, not when the
     * request is created.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        return params;
    }
}
