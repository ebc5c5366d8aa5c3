package app.checkout;

import java.util.HashMap;
import java.util.Map;

/**
 * Same headers as PluginCheckRequest, but the token and language are read from the owning
 * CheckoutDomainFragment's session.
 */
public class AuthorizedRequest extends s2.l_2 {

    public final CheckoutDomainFragment owner;

    public AuthorizedRequest(CheckoutDomainFragment owner, int method, String url,
                             r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
