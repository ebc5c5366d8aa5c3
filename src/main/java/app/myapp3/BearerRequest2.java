package app.myapp3;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers are rebuilt on every call, so each request carries the bearer token and language the
 * fragment's session holds at that moment.
 */
public class BearerRequest2 extends s2.l_2 {

    public final RewardFormFragment session;

    public BearerRequest2(RewardFormFragment c, int method, String url,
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
