/*
 * Builds the POST request that places an order. Its headers carry JSON accept, the session bearer
 * token and the session language. Its form params are read from the CheckoutDomainFragment's
 * fields when Volley builds the body, not when the request is constructed, so those fields must be
 * filled before the request is queued.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PaymentOrderRequest extends StringRequest {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentOrderRequest(CheckoutDomainFragment paymentFragment, int post, String baseUrl, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(post, baseUrl, responseListener, errorListener);
        this.paymentFragment = paymentFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", paymentFragment.session.getBearerToken()));
        headers.put("Accept-Language", paymentFragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // paymentType, paymentMethod and orderNum are numbers sent as decimal strings; a null
        // selectedOrder makes this method throw.
        params.put("app_vuid", paymentFragment.selectedAppViewId);
        params.put("type", String.valueOf(paymentFragment.paymentType));
        params.put("order_type", String.valueOf(paymentFragment.selectedOrder.orderType));
        // Only order type 1 adds the domain name and suffix: type 1 yields seven params, while any
        // other type yields five (app_vuid, type, order_type, method, num).
        if (paymentFragment.selectedOrder.orderType == 1) {
            params.put("domain_name", paymentFragment.selectedOrder.domainName);
            params.put("domain_suffix", paymentFragment.selectedOrder.domainSuffix);
        }
        params.put("method", String.valueOf(paymentFragment.paymentMethod));
        params.put("num", String.valueOf(paymentFragment.orderNum));
        return params;
    }
}
