package app.mycomponent;

import java.util.Map;

/**
 * Adds bearer token and language headers from owner.sessionManager, read each time headers are
 * built.
 */
public class BearerHeaderRequest extends s2.l_2 {

    public final MyComponentListFragment4 owner;

    public BearerHeaderRequest(MyComponentListFragment4 owner, int method, String url, r2.l_2.b_2 listener,
                               r2.l_2.a_2 errorListener){
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", this.owner.sessionManager.getLanguage());

        return headers;
    }

}
