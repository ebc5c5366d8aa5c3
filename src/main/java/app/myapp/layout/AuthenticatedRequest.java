/*
 * Volley string request that adds the owning fragment's session token, language and selected app
 * id as request parameters.
 */
package app.myapp.layout;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthenticatedRequest extends StringRequest {

    public final LoginTemplateFragment owner;

    public AuthenticatedRequest(LoginTemplateFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Built anew on each call from the owner's current session, so a changed token or app id
        // is picked up.
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.selectedAppId);

        return params;
    }
}
