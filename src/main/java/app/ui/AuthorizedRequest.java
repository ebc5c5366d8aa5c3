/*
 * Builds a Volley string request that sends JSON accept, bearer-token and language headers. The
 * header values are read from the owning invoice dialog's session each time Volley asks for
 * headers.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthorizedRequest extends StringRequest {

    /**
     * The session on this dialog supplies the token and language, so it must be set before the
     * request runs.
     */
    public final InvoiceBillDialog owner;

    public AuthorizedRequest(
            InvoiceBillDialog owner,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so the headers match the session at send time, not at
        // construction.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put(
                "Authorization",
                String.format(
                        "Bearer %s",
                        owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }

}
