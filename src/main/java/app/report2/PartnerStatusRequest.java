/*
 * Volley string request that sends a partner status change as form parameters. Volley calls
 * getParams when it builds the body of a POST or PUT, so the token and language are read from the
 * adapter's session at send time.
 */
package app.report2;

import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PartnerStatusRequest extends StringRequest {
    public final PartnerReportAdapter fragment;
    public final UserProfile item;
    public final int status;

    /**
     * Callers pass method 1, which is Volley's POST; with GET, getParams would not be used for the
     * body.
     */
    public PartnerStatusRequest(PartnerReportAdapter fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, UserProfile item, int status) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.item = item;
        this.status = status;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("view_uid", item.viewUid);
        // Sent as decimal text, e.g. status 1 becomes "1".
        params.put("status", String.valueOf(status));
        return params;
    }
}
