package app.myapp3;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a JSON Accept header plus the bearer token and language from owner.helper. They are read
 * each time headers are built, so the current token is used.
 */
public class MyAppAuthorizedRequest extends s2.l_2 {

    public final WelbeMexFragment owner;

    public MyAppAuthorizedRequest(WelbeMexFragment owner, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.helper.getBearerToken()));
        headers.put("Accept-Language", owner.helper.getLanguage());
        return headers;
    }
}
