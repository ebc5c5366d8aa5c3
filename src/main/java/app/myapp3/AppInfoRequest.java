package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiRequest;

/**
 * Form parameters are built when getParams is called, from the session of the fragment that owns
 * the request.
 */
public class AppInfoRequest extends ApiRequest {

    public final MyAppFormFragment2 app;
    public final String appName;

    public AppInfoRequest(MyAppFormFragment2 app,
                          int method,
                          String url,
                          r2.l_2.b_2 listener,
                          r2.l_2.a_2 errorListener,
                          String appName) {
        super(method, url, listener, errorListener);
        this.app = app;
        this.appName = appName;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", app.session.getUserToken());
        params.put("hl", app.session.getLanguage());
        params.put("name", appName);
        // The "codename" parameter is filled from the fragment's lastIconUrl, not from appName.
        params.put("codename", app.lastIconUrl);
        // The version is always sent as the fixed string "1".
        params.put("version", "1");
        return params;
    }
}
