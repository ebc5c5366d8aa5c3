/*
 * Sends three headers: a JSON Accept type, a Bearer authorization built from the stored token, and
 * the owner's language as Accept-Language. The reply reaches the listener as a plain string for it
 * to parse.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends the same headers as DriverIconListRequest, but reads them from an InvoicePreviewFragment's
 * session on each call.
 */
public class BearerAuthJsonRequest extends StringRequest {

    public final InvoicePreviewFragment owner;

    public BearerAuthJsonRequest(InvoicePreviewFragment owner,
                              int method,
                              String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A token of abc yields the header value Bearer abc.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
