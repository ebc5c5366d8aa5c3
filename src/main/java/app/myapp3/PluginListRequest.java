/*
 * Volley string request whose headers ask for JSON and carry the bearer token and language from
 * the plugin fragment's session.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class PluginListRequest extends StringRequest {
    public final MyAppPluginFragment authProvider;

    public PluginListRequest(MyAppPluginFragment authProvider, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.authProvider = authProvider;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is rebuilt on every call, so a token or language change in the session shows up
        // on the next send or retry.
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", authProvider.session.getBearerToken()));
        headers.put("Accept-Language", authProvider.session.getLanguage());
        return headers;
    }
}
