/*
 * Sends the top-up id as a form-encoded POST to the wallet confirmation endpoint, taking its auth
 * headers and body from the owning ConfirmPaymentFragment at the moment it is sent.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPaymentRequest extends StringRequest {
    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentRequest(ConfirmPaymentFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language come from the fragment's AppPrefs, so connection must be set before
        // Volley asks for headers.
        String bearer = fragment.connection.getBearerToken();
        headers.put("Authorization", String.format("Bearer %s", bearer));
        headers.put("Accept-Language", fragment.connection.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Reads topupId as it is when the body is built, not as it was when the request was
        // constructed.
        params.put("unique_id", fragment.topupId);
        return params;
    }
}
