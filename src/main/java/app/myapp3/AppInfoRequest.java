/*
 * A Volley string request that sends an app name and icon as form parameters, taking the user
 * token and language from the creating fragment's session.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AppInfoRequest extends StringRequest {

    public final MyAppCreateFragment app;
    public final String appName;

    public AppInfoRequest(MyAppCreateFragment app,
                          int method,
                          String url,
                          Response.Listener listener,
                          Response.ErrorListener errorListener,
                          String appName) {
        super(method, url, listener, errorListener);
        this.app = app;
        this.appName = appName;
    }

    /**
     * Volley reads these when it builds the body, so the token, language and lastIconUrl are taken
     * at that moment rather than at construction. The version is always the literal 1.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", app.session.getUserToken());
        params.put("hl", app.session.getLanguage());
        params.put("name", appName);
        params.put("codename", app.lastIconUrl);
        params.put("version", "1");
        return params;
    }
}
