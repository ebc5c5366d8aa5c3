package app.myapp3;

import java.util.Map;

/**
 * Request whose headers carry the owner session's bearer token and language.
 */
public class AuthenticatedPostRequest extends s2.l_2 {
    public final PartnerSettingFragment owner;

    public AuthenticatedPostRequest(PartnerSettingFragment owner, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt on every call, so the session's current token and language are sent.
        Map<String, String> hashMap = com.appsflyer.internal.e.g("Accept", "application/json");
        hashMap.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        hashMap.put("Accept-Language", owner.session.getLanguage());
        return hashMap;
    }
}
