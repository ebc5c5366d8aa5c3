package app.membership;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import java.util.Map;

import s2.l_2;

/**
 * Sends credentials as headers, using the bearer token rather than the user token.
 */
public class PaymentSelectionRequest extends l_2 {

    public final MembershipPaymentSelectionActivity activity;

    public PaymentSelectionRequest(MembershipPaymentSelectionActivity activity, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        // The value is "Bearer " followed by the token, read from the session on each getHeaders
        // call.
        headers.put("Authorization", String.format("Bearer %s", activity.loginSession.getBearerToken()));
        headers.put("Accept-Language", activity.loginSession.getLanguage());

        return headers;
    }
}
