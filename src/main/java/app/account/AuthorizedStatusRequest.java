package app.account;

import java.util.Map;

/**
 * Authorized request for the sales screen. It sends only headers, and both values come from the
 * fragment's session.
 */
public class AuthorizedStatusRequest extends s2.l_2 {

    public final AccountSalesFragment fragment;

    public AuthorizedStatusRequest(AccountSalesFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
