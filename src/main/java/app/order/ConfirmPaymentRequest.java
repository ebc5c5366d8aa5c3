package app.order;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPaymentRequest extends s2.l_2 {
    public final OrderConfirmPaymentFragment fragment;

    public ConfirmPaymentRequest(OrderConfirmPaymentFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Sends only the session token, the language and the order id. No payment details go with this
     * request.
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
