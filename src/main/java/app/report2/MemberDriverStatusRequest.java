/*
 * Volley string request that sends a driver status change, with its form parameters built from the
 * adapter's session (token and language), the driver's viewUid and the status number as decimal
 * text.
 */
package app.report2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.model.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class MemberDriverStatusRequest extends StringRequest {

    public final ReportMemberAdapter client;
    public final UserProfile driver;
    public final int status;

    public MemberDriverStatusRequest(ReportMemberAdapter client, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, UserProfile driver, int status) {
        super(method, url, responseListener, errorListener);
        this.client = client;
        this.driver = driver;
        this.status = status;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();


        // Volley reads these parameters when it builds the request body, so the token and language
        // in the session at send time are used, not those at construction.
        params.put("token", client.session.getUserToken());
        params.put("hl", client.session.getLanguage());
        params.put("view_uid", driver.viewUid);
        params.put("status", String.valueOf(status));

        return params;
    }
}
