/*
 * Carries the confirm-payment form for one order. Volley calls getParams when it builds the POST
 * body, so the token, language and order id are read from the fragment at send time, not when the
 * request is created.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ConfirmPaymentRequest extends StringRequest {
    public final OrderConfirmPaymentFragment fragment;

    public ConfirmPaymentRequest(OrderConfirmPaymentFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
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
