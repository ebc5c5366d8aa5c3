/*
 * POST form request for an order's sell detail. Volley calls getParams when it builds the body, so
 * the user token, language and order id are read from the fragment at send time, not when the
 * request is constructed.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SellDetailRequest extends StringRequest {
    public final OrderSellDetailFragment fragment;

    public SellDetailRequest(OrderSellDetailFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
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
