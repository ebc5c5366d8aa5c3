/*
 * A Volley string request that sends a member view call, taking its authorization and language
 * from the adapter's session and a profile's view id as form data.
 */
package app.report2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;

public class AuthenticatedRequest extends StringRequest {

    public final UserProfile profile;

    public final ReportMemberAdapter adapter;

    public AuthenticatedRequest(ReportMemberAdapter reportMemberAdapter, int i, String str, Response.Listener listener, Response.ErrorListener errorListener, UserProfile userProfile) {
        super(i, str, listener, errorListener);
        this.adapter = reportMemberAdapter;
        this.profile = userProfile;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from the session each time Volley asks for them, so a changed token
        // or language takes effect on the next send.
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Authorization", String.format("Bearer %s", this.adapter.session.getBearerToken()));
        map.put("Accept-Language", this.adapter.session.getLanguage());
        return map;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        // Volley puts these params into the body only for methods that carry one, such as POST;
        // type is always sent as the string 1.
        hashMap.put("view_uid", this.profile.viewUid);
        hashMap.put("type", String.valueOf(1));
        return hashMap;
    }

}
