/*
 * Volley string request for the referral info that keeps the referral fragment, so it can build
 * its form fields from that fragment's AppPrefs.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ReferralRequest extends StringRequest {

    public final MembershipReferralFragment fragment;

    public ReferralRequest(MembershipReferralFragment fragment, int method, String url,
                           Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley form-encodes this map into the POST body, sending the user token as "token" and
        // the language as "hl", both read when the body is built.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.progressDialog.getUserToken());
        params.put("hl", fragment.progressDialog.getLanguage());

        return params;
    }

}
