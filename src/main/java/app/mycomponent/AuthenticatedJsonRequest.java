package app.mycomponent;

import java.util.Map;

public class AuthenticatedJsonRequest extends s2.l_2 {
    public final SegmentListFragment owner;

    public AuthenticatedJsonRequest(SegmentListFragment owner,
                             int method, String url,
                             r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * The token and language are read at send time, not at construction, so a later session change
     * is picked up.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format(
                "Bearer %s", owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", owner.sessionManager.getLanguage());
        return headers;
    }
}
