/*
 * Builds a Volley string request for the insight screen. Its headers ask for JSON and carry the
 * bearer token and language taken from the InsightViewFragment's session at the moment Volley
 * builds them.
 */
package app.checkout;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class OptionBearerRequest extends StringRequest {

    public final InsightViewFragment settingsFragment;

    public OptionBearerRequest(InsightViewFragment settingsFragment, int get, String baseUrl, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(get, baseUrl, responseListener, errorListener);
        this.settingsFragment = settingsFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A new map is returned on every call, and Authorization is "Bearer " followed by the
        // session token.
        headers.put("Authorization", String.format("Bearer %s", settingsFragment.session.getBearerToken()));
        headers.put("Accept-Language", settingsFragment.session.getLanguage());
        return headers;
    }
}
