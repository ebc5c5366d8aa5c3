package app.myform;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedFormRequest extends s2.l_2 {
    public final MyAppFormReportFragment owner;

    public AuthorizedFormRequest(MyAppFormReportFragment owner, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * The headers are built on each call, so the current token and language from owner.session are
     * sent. session must be set before this request is queued.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
