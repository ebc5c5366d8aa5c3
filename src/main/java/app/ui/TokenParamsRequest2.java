package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Form parameters carry the session token, language, and the fragment's request tag as unique_id.
 */
public class TokenParamsRequest2 extends s2.l_2 {
    public final DriverNotificationFragment owner;

    public TokenParamsRequest2(DriverNotificationFragment owner, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Values are read each time getParams runs, not when the request is built.
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("unique_id", owner.requestTag);
        return params;
    }
}
