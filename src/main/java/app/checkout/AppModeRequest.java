package app.checkout;

import java.util.HashMap;
import java.util.Map;

public class AppModeRequest extends s2.l_2 {
    public final WebFragment owner;

    public AppModeRequest(WebFragment webFragment, int method, String format, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, format, responseListener, errorListener);

        owner = webFragment;
    }

    /**
     * The same headers as the other owner-API requests. The values are read when this runs, not
     * when the request is built.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        params.put("Accept-Language", owner.prefs.getLanguage());

        return params;
    }

    /**
     * The mode is read from prefs here, so it must be saved before this runs. It is sent as text,
     * for example "1" or "true".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_mode", String.valueOf(owner.prefs.getSwitchMode()));

        return params;
    }
}
