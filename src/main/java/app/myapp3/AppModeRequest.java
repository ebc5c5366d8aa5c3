package app.myapp3;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the session's switch mode as "app_mode". It authenticates with a bearer header instead of
 * a token parameter.
 */
public class AppModeRequest extends s2.l_2 {
    public final MyAppListFragment parent;

    public AppModeRequest(MyAppListFragment parent, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.parent = parent;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Token and language are read from the session each time headers are requested.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", parent.session.getBearerToken()));
        headers.put("Accept-Language", parent.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_mode", String.valueOf(parent.session.getSwitchMode()));

        return params;
    }
}
