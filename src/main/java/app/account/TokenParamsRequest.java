package app.account;

import java.util.HashMap;
import java.util.Map;

public class TokenParamsRequest extends s2.l_2 {
    public final ShipmentFormFragment owner;

    public TokenParamsRequest(ShipmentFormFragment owner, int method, String url,
                              r2.l_2.b_2 responseListener,
                              r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Token and language are always sent. firebase_token takes owner.language as it stands and is
     * omitted when that is null.
     */
    @Override public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getToken());
        params.put("hl", owner.session.getLanguage());
        if (owner.language != null) {
            params.put("firebase_token", owner.language);
        }
        return params;
    }
}
