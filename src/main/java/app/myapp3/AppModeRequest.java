/*
 * Volley string request that sends the dashboard's current app mode to the server. It takes the
 * token and language from the parent fragment's session.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AppModeRequest extends StringRequest {
    public final MyAppDashboardFragment parent;

    public AppModeRequest(MyAppDashboardFragment parent, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.parent = parent;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The map is rebuilt on each call, so the token is read from the session when Volley asks
        // for headers, not when the request is built.
        headers.put("Authorization", String.format("Bearer %s", parent.session.getBearerToken()));
        headers.put("Accept-Language", parent.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The switch mode is read when Volley asks for the body and is sent as its decimal string.
        params.put("app_mode", String.valueOf(parent.session.getSwitchMode()));

        return params;
    }
}
