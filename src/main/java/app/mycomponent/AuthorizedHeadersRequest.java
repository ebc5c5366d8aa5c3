package app.mycomponent;

import java.util.Map;

public class AuthorizedHeadersRequest extends s2.l_2 {
    public final MyComponentMapSetLocationFragment host;

    public AuthorizedHeadersRequest(MyComponentMapSetLocationFragment myComponentMapSetLocationFragment, int method,
                             String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = myComponentMapSetLocationFragment;
    }

    /**
     * A fresh map is built on every call, so the bearer token and language are read from the
     * session each time headers are requested.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getAccessToken()));
        headers.put("Accept-Language", host.session.getLanguage());

        return headers;
    }
}
