package app.driver;

import java.util.Map;

/**
 * Adds a JSON Accept header plus bearer and language headers, read from the fragment's session on
 * each call.
 */
public class AuthenticatedJsonRequest extends s2.l_2 {
    public final DriverAddressFragment fragment;
    public AuthenticatedJsonRequest(DriverAddressFragment fragment,
                                    int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
    @Override
    public Map<String, String> getHeaders() {
        // The returned map must be mutable, since two more entries go in.
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
