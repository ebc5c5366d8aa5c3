/*
 * Request from the payment selection fragment that carries only unique_id in its body. It sends
 * the same Accept, bearer Authorization and Accept-Language headers as PaymentMethodSelectRequest.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentSelectionRequest extends StringRequest {

    public final MembershipPaymentSelectionFragment fragment;

    public PaymentSelectionRequest(MembershipPaymentSelectionFragment fragment, int requestMethod, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(
                requestMethod,
                url,
                responseListener,
                errorListener
        );

        this.fragment = fragment;
    }

    /**
     * Built at send time from the fragment's loadingHelper, so a token changed after queueing is
     * still picked up.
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
     * Volley only sends this body for methods that carry one, such as POST.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("unique_id", fragment.selectedUniqueId);

        return params;
    }
}
