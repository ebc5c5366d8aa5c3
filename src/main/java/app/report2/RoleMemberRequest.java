/*
 * Volley string request that sets a member's role under an app. It sends a bearer Authorization
 * header and Accept-Language, both read from the adapter's apiService when Volley asks for them.
 * The form body carries the app id, the member's view id and the role number.
 */
package app.report2;

import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class RoleMemberRequest extends StringRequest {
    public final AdminReportAdapter fragment;
    public final UserProfile item;
    public final int role;

    public RoleMemberRequest(AdminReportAdapter fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, UserProfile item, int role) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.item = item;
        this.role = role;
    }

    @Override
    public Map<String, String> getHeaders() {
        // header map seeded with the Accept entry
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Read from apiService each time Volley builds headers; if the token is empty, the header
        // becomes "Bearer " with nothing after it.
        headers.put("Authorization", String.format("Bearer %s", fragment.apiService.getBearerToken()));
        headers.put("Accept-Language", fragment.apiService.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The adapter's appId scopes the change to one app; the server gets the member as
        // user_vuid, not view_uid as in the other requests.
        params.put("app_unique_id", fragment.appId);
        params.put("user_vuid", item.viewUid);
        // The role is sent as decimal text, e.g. 3 becomes "3".
        params.put("role", String.valueOf(role));
        return params;
    }
}
