/*
 * A Volley string request owned by ConfirmationFragment for order details. It adds JSON-accept,
 * bearer-token and language headers taken from the fragment's session.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailRequest extends StringRequest {
    public final ConfirmationFragment owner;

    public OrderDetailRequest(ConfirmationFragment confirmationFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        owner = confirmationFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The session is read when Volley builds the headers, so it must already be set;
        // onCreateView sets it before queuing.
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }
}
