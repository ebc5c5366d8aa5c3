package app.ui;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends s2.l_2 {

    public final StoreListBottomSheet host;

    public AuthenticatedRequest(StoreListBottomSheet host, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is built on every call, so each request reads the session's current token and
        // language.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getToken()));
        headers.put("Accept-Language", host.session.getLanguage());
        return headers;
    }
}
