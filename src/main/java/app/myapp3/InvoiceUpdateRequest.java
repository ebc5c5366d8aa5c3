/*
 * Volley string request for the invoice update that adds a JSON Accept header, a bearer
 * Authorization header and Accept-Language, all from the fragment's session.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class InvoiceUpdateRequest extends StringRequest {

    public final InvoiceUpdateFragment fragment;

    public InvoiceUpdateRequest(InvoiceUpdateFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Values are read when Volley sends, so the token current at that moment is used; for example,
     * token xyz gives "Bearer xyz". No body params are supplied here.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }
}
