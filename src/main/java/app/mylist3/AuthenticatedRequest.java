package app.mylist3;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends s2.l_2 {

    public final MyListCourierFragment session;

    public AuthenticatedRequest(MyListCourierFragment session, int method, String route, r2.l_2.b_2 listener, r2.l_2.a_2 error) {
        super(method, route, listener, error);
        this.session = session;
    }

    /**
     * Adds a Bearer token and Accept-Language from session.session. Both are read each time
     * headers are built, so they follow the current session.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        headers.put("Accept-Language", session.session.getLanguage());
        return headers;
    }
}
