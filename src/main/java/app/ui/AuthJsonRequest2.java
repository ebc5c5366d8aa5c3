package app.ui;

import java.util.Map;

public class AuthJsonRequest2 extends s2.l_2 {

    public final CtaButtonFormDialog fragment;

    public AuthJsonRequest2(CtaButtonFormDialog fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Headers are rebuilt on every call, so the current session token and language are sent. A
     * null token yields the literal text "Bearer null".
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept",
                "application/json");
        headers.put("Authorization",
                String.format("Bearer %s",
                        fragment.userSession.getToken()));
        headers.put("Accept-Language", fragment.userSession.getLanguage());
        return headers;
    }
}
