/*
 * A Volley string request that posts an app rename. Volley calls getParams when it builds the
 * request body. The token and language are therefore read from the host's session at send time,
 * while the new name is fixed when the request is constructed.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class UpdateAppRequest extends StringRequest {
    public final MyAppFormFragment host;
    public final String appName;

    public UpdateAppRequest(MyAppFormFragment host, int method, String url,
                            Response.Listener listener,
                            Response.ErrorListener errorListener,
                            String appName) {
        super(method, url, listener, errorListener);
        this.host = host;
        this.appName = appName;
    }

    @Override
    public Map<String, String> getParams() {
        // Posting parameters
        Map<String, String> params = new HashMap<>();
        params.put("token", host.sessionManager.getUserToken());
        params.put("hl", host.sessionManager.getLanguage());
        // The host's appId identifies the app being renamed.
        params.put("unique_id", host.appId);
        params.put("name", appName);
        // version is always sent as the constant string 1.
        params.put("version", "1");
        return params;
    }
}
