/*
 * The caller picks the method, URL and listeners. getParams supplies the detail fragment's user
 * token, language and order id, read when Volley builds the body, which Volley does for POST or
 * PUT.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewFormDoneRequest extends StringRequest {
    public final OrderSellDetailFragment detail;

    public ViewFormDoneRequest(OrderSellDetailFragment detail, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.detail = detail;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", detail.session.getUserToken());
        params.put("hl", detail.session.getLanguage());
        params.put("unique_id", detail.orderId);

        return params;
    }
}
