/*
 * Volley string request for the email reset call. Unlike the status requests, the login goes in a
 * bearer Authorization header instead of a token parameter. The body carries only the member's
 * view id and a fixed type.
 */
package app.report2;

import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ResetEmailRequest extends StringRequest {
    public final ReportMemberAdapter fragment;
    public final UserProfile item;

    public ResetEmailRequest(ReportMemberAdapter fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, UserProfile item) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Map<String, String> getHeaders() {
        // header map seeded with the Accept entry
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Read from the session each time Volley asks for headers, so a refreshed token is used on
        // retry.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        // Sends the session language in the standard header so that server messages, which the
        // response listener shows as sent, come back in that language.
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("view_uid", item.viewUid);
        // Always sends "0" as the type; this flow never sends any other value.
        params.put("type", String.valueOf(0));
        return params;
    }
}
