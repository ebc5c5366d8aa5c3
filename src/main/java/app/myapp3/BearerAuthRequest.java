package app.myapp3;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers are rebuilt on every call from the broadcast fragment's session, so the current bearer
 * token and language go with each request.
 */
public class BearerAuthRequest extends s2.l_2 {

    public final MyAppBroadcastFragment session;

    public BearerAuthRequest(MyAppBroadcastFragment c, int method, String url,
                             r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        session = c;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        params.put("Accept-Language", session.session.getLanguage());
        return params;
    }
}
