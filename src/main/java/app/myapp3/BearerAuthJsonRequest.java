package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiRequest;

/**
 * Sends the same headers as BearerAuthRequest2, but reads them from an InvoicePreviewFragment's
 * session on each call.
 */
public class BearerAuthJsonRequest extends ApiRequest {

    public final InvoicePreviewFragment owner;

    public BearerAuthJsonRequest(InvoicePreviewFragment owner,
                              int method,
                              String url,
                              r2.l_2.b_2 listener,
                              r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The value is "Bearer " plus the stored token, for example "Bearer abc123".
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
