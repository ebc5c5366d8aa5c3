package app.ui;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedJsonRequest2 extends s2.l_2 {
    public final IndustryFragment owner;

    public AuthorizedJsonRequest2(IndustryFragment owner, int method, String url,
                           final r2.l_2.b_2 listener,
                           final r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
