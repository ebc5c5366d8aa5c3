/*
 * Built by the selection fragment with a payment method id; its headers come from the fragment's
 * loadingHelper and its body from selectedUniqueId.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Selects the chosen payment method id for the selected item. The id goes as a form
 * parameter, with bearer auth in the headers.
 */
public class PaymentMethodSelectRequest extends StringRequest {

    public final MembershipPaymentSelectionFragment fragment;
    /**
     * The payment method id, not the HTTP method; the HTTP method goes to the superclass as
     * requestMethod.
     */
    public final int method;

    public PaymentMethodSelectRequest(MembershipPaymentSelectionFragment fragment, int requestMethod, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int methodId) {
        super(
                requestMethod,
                url,
                responseListener,
                errorListener
        );

        this.fragment = fragment;
        this.method = methodId;
    }

    /**
     * Volley asks for headers when the request is sent, so the token and language are the ones
     * stored at send time.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.loadingHelper.getBearerToken()));
        headers.put("Accept-Language", fragment.loadingHelper.getLanguage());

        return headers;
    }

    /**
     * The id travels as decimal text next to unique_id; for example, methodId 3 becomes method=3.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("unique_id", fragment.selectedUniqueId);
        params.put("method", String.valueOf(method));

        return params;
    }
}
