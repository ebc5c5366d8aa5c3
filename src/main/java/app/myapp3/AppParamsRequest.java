/*
 * Volley string request that sends the admin app lookup data as form parameters in the body, built
 * from the owning fragment.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form parameters for loading the admin app setting: the user token, the language and the app id.
 */
public class AppParamsRequest extends StringRequest {
    public final MyAppAdminFragment fragment;

    public AppParamsRequest(MyAppAdminFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // The values are read when Volley asks for the body, so sessionManager and selectedAppId
        // must already be set. The user token travels here as the token field, not as an
        // Authorization header.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.selectedAppId);
        return params;
    }
}
