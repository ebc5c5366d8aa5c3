/*
 * Request for an order's form. The caller sets the method, URL and listeners, and getParams
 * supplies the detail fragment's user token, language and order id as the body, read when Volley
 * builds it.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewFormRequest extends StringRequest {
    public final OrderSellDetailFragment detail;

    public ViewFormRequest(OrderSellDetailFragment detail, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
