package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user token, language and partner id as form parameters. No header override is defined
 * here.
 */
public class TokenParamsRequest extends s2.l_2 {
    public final SelectDriverDialog owner;

    public TokenParamsRequest(SelectDriverDialog owner, int method, String url,
                              r2.l_2.b_2 listener,
                              r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.partnerVuid);
        return params;
    }
}
