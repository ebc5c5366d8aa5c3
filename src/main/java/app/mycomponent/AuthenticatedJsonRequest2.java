package app.mycomponent;

import java.util.Map;

/**
 * Request that adds the session's bearer token and language headers. Both values are read from
 * session.userSession on every getHeaders call, not at construction.
 */
public class AuthenticatedJsonRequest2 extends s2.l_2 {

    public final SessionHost session;

    public AuthenticatedJsonRequest2(SessionHost session, int method, String url,
                                     r2.l_2.b_2 listener,
                                     r2.l_2.a_2 errorListener){
        super(method, url, listener, errorListener);
        this.session = session;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.session.userSession.getBearerToken()));
        headers.put("Accept-Language", this.session.userSession.getLanguage());

        return headers;
    }
}
