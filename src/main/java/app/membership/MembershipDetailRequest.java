/*
 * Volley string request that sends the membership detail form parameters, reading them from the
 * activity when Volley builds the request body rather than when the request is constructed.
 */
package app.membership;

import com.welvevex.buataplikasiandroid.act.membership.MembershipDetailActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MembershipDetailRequest extends StringRequest {
    public final MembershipDetailActivity activity;

    public MembershipDetailRequest(MembershipDetailActivity activity, int method, String url,
                                   Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Values are read from the activity's login session and its selectedUniqueId, so both must
        // be set before the request is queued; token and hl come from the session, unique_id from
        // the selection.
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.loginSession.getUserToken());
        params.put("hl", activity.loginSession.getLanguage());
        params.put("unique_id", activity.selectedUniqueId);
        return params;
    }
}
