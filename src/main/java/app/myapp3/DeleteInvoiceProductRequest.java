/*
 * Volley string request used by the invoice update fragment. It overrides only getHeaders, so only
 * the method and URI given to the constructor say what is requested.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DeleteInvoiceProductRequest extends StringRequest {
    public final InvoiceUpdateFragment owner;

    public DeleteInvoiceProductRequest(InvoiceUpdateFragment owner, int method, String uri, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, uri, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers;
        headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read from the owner's session each time Volley asks for
        // headers; a token abc becomes Bearer abc.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
