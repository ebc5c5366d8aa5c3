/*
 * Volley string request for the referral list that keeps the list fragment, so it can build
 * headers from the fragment's AppPrefs when the request is sent.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ReferralListRequest extends StringRequest {

    public final MembershipListReferralFragment fragment;

    public ReferralListRequest(MembershipListReferralFragment fragment,
                        int method,
                        String url,
                        Response.Listener responseListener,
                        Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // Headers are read at send time, so progressDialog must be set before queuing. A token
        // "abc" gives "Bearer abc", and a null token gives "Bearer null".
        params.put("Authorization", String.format("Bearer %s", fragment.progressDialog.getBearerToken()));
        params.put("Accept-Language", fragment.progressDialog.getLanguage());

        return params;
    }
}
