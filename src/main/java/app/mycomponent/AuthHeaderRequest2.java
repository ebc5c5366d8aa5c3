package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends JSON Accept, bearer Authorization and Accept-Language headers, read from owner's session
 * whenever getHeaders runs.
 */
public class AuthHeaderRequest2 extends s2.l_2 {

    public final SegmentFormFragment owner;

    public AuthHeaderRequest2(SegmentFormFragment owner, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        map.put("Accept-Language", owner.session.getLanguage());

        return map;
    }

}
