package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

public class AuthHeadersRequest2 extends s2.l_2 {

    public final MySegmentCategoryFragment owner;


    public AuthHeadersRequest2(MySegmentCategoryFragment fragment,
                        int method,
                        String url,
                        r2.l_2.b_2 listener,
                        r2.l_2.a_2 errorListener)
    {
        super(method, url, listener, errorListener);

        owner = fragment;
    }

    /**
     * Headers are rebuilt from the session on every call. A null token is sent as "Bearer null",
     * because String.format prints null as text.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap params = com.appsflyer.internal.e.g("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }
}
