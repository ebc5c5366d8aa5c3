/*
 * Volley string request for the selected payment that authenticates through HTTP headers instead
 * of form parameters: it asks for JSON, sends the session's bearer token and passes the session
 * language as Accept-Language.
 */
package app.membership;

import java.util.HashMap;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PaymentSelectionRequest extends StringRequest {

    public final MembershipPaymentSelectionActivity activity;

    public PaymentSelectionRequest(MembershipPaymentSelectionActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read from the activity's login session when Volley builds the
        // headers, so the session must be ready before the request is queued.
        headers.put("Authorization", String.format("Bearer %s", activity.loginSession.getBearerToken()));
        headers.put("Accept-Language", activity.loginSession.getLanguage());

        return headers;
    }
}
