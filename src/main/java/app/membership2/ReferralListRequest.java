package app.membership2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the referral list. Each send carries headers built from the fragment's session
 * preferences.
 */
public class ReferralListRequest extends s2.l_2 {

    public final MembershipListReferralFragment fragment;

    public ReferralListRequest(MembershipListReferralFragment fragment,
                        int method,
                        String url,
                        r2.l_2.b_2 responseListener,
                        r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        // Built fresh on every call. The values come from fragment.progressDialog, which must be
        // set before the request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.progressDialog.getBearerToken()));
        params.put("Accept-Language", fragment.progressDialog.getLanguage());

        return params;
    }
}
