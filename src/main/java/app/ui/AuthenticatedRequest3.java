package app.ui;

import java.util.Map;

/**
 * Request carrying the session's credentials.
 */
public class AuthenticatedRequest3 extends s2.l_2 {
    public final CtaButtonFormDialog2 session;

    public AuthenticatedRequest3(CtaButtonFormDialog2 session,
                                 int method,
                                 String url,
                                 r2.l_2.b_2 responseListener,
                                 r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.session = session;
    }

    /**
     * Headers are built on each call, so the current bearer token and language are sent. The
     * returned map must be mutable, since entries are added to it.
     */
    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        headers.put("Accept-Language", session.session.getLanguage());
        return headers;
    }
}
