/*
 * A string request for the plugin checkout fragment. Its headers ask for JSON and carry the bearer
 * token and language, read from the fragment's session each time Volley builds the headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SettingsHeadersRequest extends StringRequest {
    public final MyAppPluginCheckoutFragment fragment;

    public SettingsHeadersRequest(MyAppPluginCheckoutFragment myAppPluginCheckoutFragment, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.fragment = myAppPluginCheckoutFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so a token or language change in the session shows up
        // the next time the headers are requested.
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}
