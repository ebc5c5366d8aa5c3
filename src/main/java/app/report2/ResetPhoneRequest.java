/*
 * Sends a form request that resets one member's phone, with the session's bearer token and
 * language as headers and the member's view_uid plus the reset type as the body.
 */
package app.report2;

import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Phone reset request for one member: the same reset call as ResetEmailRequest, with type "1".
 */
public class ResetPhoneRequest extends StringRequest {
    public final ReportMemberAdapter host;
    public final UserProfile item;

    public ResetPhoneRequest(ReportMemberAdapter host, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, UserProfile item) {
        super(method, url, responseListener, errorListener);
        this.host = host;
        this.item = item;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Rebuilt on each call from host.session, so a changed token or language applies to the
        // next send.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        headers.put("Accept-Language", host.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("view_uid", item.viewUid);
        // The type goes as the decimal string "1".
        params.put("type", String.valueOf(1));
        return params;
    }
}
