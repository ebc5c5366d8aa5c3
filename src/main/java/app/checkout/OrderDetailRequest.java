package app.checkout;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailRequest extends s2.l_2 {
    public final ConfirmationFragment owner;

    public OrderDetailRequest(ConfirmationFragment confirmationFragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);

        owner = confirmationFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // Uses the fragment's session, so it must be set in onCreateView before this request is
        // queued.
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }
}
