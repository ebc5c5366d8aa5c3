/*
 * Load request for the admin setting screen; it posts the session token, the language and the
 * target account id. All three are read from the fragment when Volley builds the body, so
 * userSession and adminViewUid must be set first, as onCreateView does before queueing it.
 */
package account.admin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdminViewRequest extends StringRequest {
    public final AdminSettingFragment fragment;

    public AdminViewRequest(AdminSettingFragment adminSetting, int method, String url,
                            Response.Listener response_listener,
                            Response.ErrorListener error_listener) {
        super(method, url, response_listener, error_listener);
        fragment = adminSetting;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.userSession.getUserToken());
        params.put("hl", fragment.userSession.getLanguage());
        params.put("admin_view_uid", fragment.adminViewUid);

        return params;
    }
}
