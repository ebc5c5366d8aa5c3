/*
 * GET request that SubscriptionFragment.startTrial sends to the bronze or platinum trial URL; it
 * has no body and only adds JSON Accept, bearer Authorization and Accept-Language headers.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TrialActivationRequest extends StringRequest {

    public final SubscriptionFragment fragment;

    public TrialActivationRequest(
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
     * Read from the fragment's sessionManager at send time, the same way PricingRequest builds its
     * headers.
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
