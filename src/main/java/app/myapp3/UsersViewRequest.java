/*
 * Volley string request for a balance report's users view. It sends the user token, the language
 * and the selected app id. It adds users_view_uid only when the fragment has a selected user view
 * id.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class UsersViewRequest extends StringRequest {

    public final MyAppBalanceReportFragment fragment;

    public UsersViewRequest(MyAppBalanceReportFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.selectedAppId);
        // With no selected user view, the request carries only the token, the language and the app
        // id.
        if (fragment.selectedUserViewId != null) {
            params.put("users_view_uid", fragment.selectedUserViewId);
        }

        return params;
    }
}
