package app.checkout;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends s2.l_2 {
    public final WebFragment owner;

    public AuthHeaderRequest(WebFragment webFragment, int method, String format, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, format, responseListener, errorListener);

        owner = webFragment;
    }

    /**
     * A new map is built on each call, so the current token and language from prefs are used.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        params.put("Accept-Language", owner.prefs.getLanguage());

        return params;
    }
}
