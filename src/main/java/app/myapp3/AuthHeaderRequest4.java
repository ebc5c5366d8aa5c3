package app.myapp3;

import java.util.Map;

/**
 * Sends headers only and adds no body parameters. The values come from the owner's session.
 */
public class AuthHeaderRequest4 extends s2.l_2 {
    public final MyAppListFragment owner;

    public AuthHeaderRequest4(MyAppListFragment owner, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        // The token is read each time headers are requested.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
