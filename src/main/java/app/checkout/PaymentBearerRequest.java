/*
 * Builds a Volley string request for the checkout screen. Its headers ask for JSON and carry the
 * bearer token and language read from the CheckoutDomainFragment's session each time Volley asks
 * for them.
 */
package app.checkout;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class PaymentBearerRequest extends StringRequest {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentBearerRequest(CheckoutDomainFragment paymentFragment, int get, String baseUrl, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(get, baseUrl, responseListener, errorListener);
        this.paymentFragment = paymentFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A new map is built per call, and Authorization is "Bearer " followed by the session's
        // current token.
        headers.put("Authorization", String.format("Bearer %s", paymentFragment.session.getBearerToken()));
        headers.put("Accept-Language", paymentFragment.session.getLanguage());
        return headers;
    }
}
