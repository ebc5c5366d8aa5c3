package app.checkout;

import java.util.Map;

public class PaymentBearerRequest extends s2.l_2 {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentBearerRequest(CheckoutDomainFragment paymentFragment, int get, String baseUrl, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(get, baseUrl, responseListener, errorListener);
        this.paymentFragment = paymentFragment;
    }

    /**
     * Headers are rebuilt per request from the checkout session, so the bearer token and language
     * are those current when the request is sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", paymentFragment.session.getAuthToken()));
        headers.put("Accept-Language", paymentFragment.session.getLanguage());
        return headers;
    }
}
