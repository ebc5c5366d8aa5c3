/*
 * A Volley string request bound to a WebFragment. Its only addition is a header set: JSON accept,
 * a bearer token and the language, all read from the fragment's prefs each time Volley builds the
 * request.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {
    public final WebFragment owner;

    public AuthHeaderRequest(WebFragment webFragment, int method, String format, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, format, responseListener, errorListener);

        owner = webFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The owner's prefs must still be usable when the request runs, because the header is
        // built then.
        params.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        params.put("Accept-Language", owner.prefs.getLanguage());

        return params;
    }
}
