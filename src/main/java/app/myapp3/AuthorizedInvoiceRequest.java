/*
 * Sends a Volley string request for an invoice screen with JSON accept, bearer and language
 * headers. The headers are built from the owning fragment's session each time Volley asks for
 * them, so the token and language are those current when the request is sent. owner.session must
 * be non-null by then.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthorizedInvoiceRequest extends StringRequest {
    public final InvoiceUpdateFragment owner;

    public AuthorizedInvoiceRequest(
                        InvoiceUpdateFragment owner,
                        int method,
                        String url,
                        Response.Listener listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders()  {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, a token abc gives the header value "Bearer abc".
        String bearerToken = String.format("Bearer %s", owner.session.getBearerToken());
        headers.put("Authorization", bearerToken);
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
