/*
 * POST request created with the order detail fragment. Its getParams sends the session token, the
 * language and the fragment's order id under unique_id, reading them when Volley builds the body.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RejectPostRequest extends StringRequest {

    public final OrderSellDetailFragment fragment;

    public RejectPostRequest(OrderSellDetailFragment fragment, int method, String url,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        return params;
    }

}
