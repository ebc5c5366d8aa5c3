package app.melsato;

import java.util.HashMap;
import java.util.Map;

public class PrepaidRequest extends s2.l_2 {
    final PrepaidConfirmFragment fragment;

    public PrepaidRequest(PrepaidConfirmFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        // Reads the fragment's session, which PrepaidConfirmFragment creates just before queueing.
        // The token and language are taken when headers are requested.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}
