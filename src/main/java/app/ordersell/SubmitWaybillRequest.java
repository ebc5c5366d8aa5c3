/*
 * POST form request tied to an order sell detail fragment. Volley calls getParams when it builds
 * the body, so the user token, language and order id are read from the fragment then, not when the
 * request is constructed.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SubmitWaybillRequest extends StringRequest {
    public final OrderSellDetailFragment fragment;

    public SubmitWaybillRequest(OrderSellDetailFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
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
