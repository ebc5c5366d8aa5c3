/*
 * Builds the admin app request whose body comes from getParams. Responses and failures go to the
 * listeners passed in, unchanged.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.model.AppConfigModel;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Asks the server to build the admin APK. Form params hold the user token, the language and detail.uniqueId.
 */
public class GenerateAdminAppRequest extends StringRequest {
    public final AdminAppFormFragment fragment;
    public final AppConfigModel detail;

    public GenerateAdminAppRequest(AdminAppFormFragment fragment,
                            int method, String url,
                            Response.Listener responseListener,
                            Response.ErrorListener errorListener,
                            AppConfigModel detail) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map on each call. Token and language come from the fragment's session when Volley
        // asks for the body, while detail is the one given to the constructor.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", detail.uniqueId);
        return params;
    }
}
