package app.ui;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest2 extends s2.l_2 {

    public final DiscountFormDialog2 owner;

    public AuthenticatedRequest2(DiscountFormDialog2 owner, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Headers are read from prefs each time they are requested, so a changed token or language
     * applies to the next send.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        headers.put("Accept-Language", owner.prefs.getLanguage());
        return headers;
    }
}
