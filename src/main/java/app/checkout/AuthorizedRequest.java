/*
 * Volley string request for the checkout fragment whose headers ask for JSON and add a bearer
 * token and language. Both values are read from the owner's session each time headers are built,
 * so a token or language change applies to later requests.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthorizedRequest extends StringRequest {

    public final CheckoutDomainFragment owner;

    public AuthorizedRequest(CheckoutDomainFragment owner, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Builds a new map on every call and never calls super, so any headers from the parent request
     * are replaced by these three.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
