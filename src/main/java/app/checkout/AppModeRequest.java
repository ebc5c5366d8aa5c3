/*
 * A Volley string request bound to a WebFragment. It sends JSON-accept, bearer-token and language
 * headers, with an app_mode form parameter holding the fragment's current switch mode. Headers and
 * params are read from the fragment's prefs each time Volley asks for them.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AppModeRequest extends StringRequest {
    public final WebFragment owner;

    public AppModeRequest(WebFragment webFragment, int method, String format, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, format, responseListener, errorListener);

        owner = webFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The token is read when Volley builds the headers, not when the request is constructed,
        // so the token saved at send time is the one used.
        params.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        params.put("Accept-Language", owner.prefs.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the text form of whatever the prefs return. Volley only sends these
        // params as a form body for methods that carry a body, such as POST.
        params.put("app_mode", String.valueOf(owner.prefs.getSwitchMode()));

        return params;
    }
}
