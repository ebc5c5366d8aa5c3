/*
 * Builds the Volley request that loads an invoice product. Its JSON accept, bearer token and
 * language headers are taken from the owning fragment's sessionManager each time Volley asks for
 * headers.
 */
package app.myapp3;

import java.util.HashMap;
import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Adds only authenticated headers; the body comes from the StringRequest base, since getParams is not
 * overridden here.
 */
public class ViewInvoiceProductRequest extends StringRequest {

    public final InvoiceProductUpdateFragment owner;

    public ViewInvoiceProductRequest(
            @NonNull final InvoiceProductUpdateFragment owner,
            final int method,
            final String url,
            final Response.Listener<String> ls,
            final Response.ErrorListener ls_err) {
        super(method, url, ls, ls_err);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // sessionManager must be set on the owner before sending; a token abc gives the value
        // Bearer abc.
        params.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        params.put("Accept-Language", owner.sessionManager.getLanguage());
        return params;
    }

}
