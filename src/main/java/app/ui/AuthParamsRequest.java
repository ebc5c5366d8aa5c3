package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that sends the user's token and language as form parameters.
 */
public class AuthParamsRequest extends s2.l_2 {

    public final GuidelineDialogFragment owner;

    public AuthParamsRequest(GuidelineDialogFragment owner, int method, String url,
                      r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // A null token or language is stored as is, because HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.preferences.getUserToken());
        params.put("hl", owner.preferences.getLanguage());
        return params;
    }
}
