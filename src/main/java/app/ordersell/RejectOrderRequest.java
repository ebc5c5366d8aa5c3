/*
 * Request that rejects an order, sent as form parameters: the session's user token and language,
 * the fragment's order id, and the note passed in at construction.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RejectOrderRequest extends StringRequest {
    public final OrderSellRejectFragment order;
    public final String note;

    public RejectOrderRequest(OrderSellRejectFragment order, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String note) {
        super(method, url, listener, errorListener);
        this.order = order;
        this.note = note;
    }

    @Override
    public Map<String, String> getParams() {
        // The order id is read from the fragment when Volley builds the body, while the note is
        // the value given when the dialog was confirmed.
        Map<String, String> params = new HashMap<>();
        params.put("token", order.session.getUserToken());
        params.put("hl", order.session.getLanguage());
        params.put("unique_id", order.orderId);
        params.put("note", note);
        return params;
    }
}
