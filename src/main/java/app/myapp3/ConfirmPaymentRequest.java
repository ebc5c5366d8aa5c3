/*
 * Builds the POST body for a payment confirmation: the user token and language from the owner's
 * session, plus the owner's webId as unique_id.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPaymentRequest  extends StringRequest {
    public final ConfirmPaymentFragment owner;

    public ConfirmPaymentRequest(ConfirmPaymentFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener listener) {
        super(method, url, responseListener, listener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // The values are read from the owner each time Volley asks for the body, so session and
        // webId must be set before the request is queued.
        Map<String, String> params = new HashMap<>();

        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.webId);

        return params;
    }
}
