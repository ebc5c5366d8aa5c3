/*
 * POST request for the payment breakdown screen. Its getParams reads the token and language from
 * the fragment's session and the order id from the fragment when Volley builds the body, sending
 * the id as unique_id.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentDetailRequest extends StringRequest {

    public final OrderSellPaymentFragment fragment;

    public PaymentDetailRequest(OrderSellPaymentFragment fragment, int method, String url,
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
