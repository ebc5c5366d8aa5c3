package app.myform;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a Bearer token and language headers from the owner's session. There is no params override,
 * so the body carries no form fields.
 */
public class AuthHeaderRequest extends s2.l_2 {

    public final MyAppFormFragment owner;

    public AuthHeaderRequest(MyAppFormFragment owner, int method,
                             String url, r2.l_2.b_2 listener,
                             r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        // A null token is formatted as "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

}
