package app.ui;

import java.util.Map;

public class AuthenticatedRequest4 extends s2.l_2 {
    public final SelectComponentDialog owner;

    public AuthenticatedRequest4(SelectComponentDialog owner1, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        owner = owner1;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt on each call, so the token and language are read when the request is
        // sent, not when it is created.
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.preferences.getToken()));
        headers.put("Accept-Language", owner.preferences.getLanguage());

        return headers;
    }
}
