package app.myapp3;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose headers carry the owner session's bearer token and language. They are read each
 * time getHeaders runs.
 */
public class AuthorizedInvoiceRequest extends s2.l_2 {
    public final InvoiceFormFragment2 owner;

    public AuthorizedInvoiceRequest(
                        InvoiceFormFragment2 owner,
                        int method,
                        String url,
                        r2.l_2.b_2 listener,
                        r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders()  {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, token "abc" gives "Bearer abc".
        String bearerToken = String.format("Bearer %s", owner.session.getBearerToken());
        headers.put("Authorization", bearerToken);
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
