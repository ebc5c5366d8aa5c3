/*
 * Request for the owner pricing data used by SubscriptionFragment; it adds JSON Accept, bearer
 * Authorization and Accept-Language headers and sends no body.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PricingRequest extends StringRequest {

    public final SubscriptionFragment fragment;

    public PricingRequest(
            SubscriptionFragment fragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(
                method,
                url,
                responseListener,
                errorListener
        );

        this.fragment = fragment;
    }

    /**
     * The values come from the fragment's sessionManager when Volley sends the request, so
     * sessionManager must be set before queueing, as onCreateView does.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", fragment.sessionManager.getLanguage());

        return headers;
    }
}
