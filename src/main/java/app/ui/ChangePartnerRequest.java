/*
 * Volley string request sent from the discount edit dialog. It adds the session's bearer token and
 * language as headers, and gives the username with the uid of the dialog's discount as form
 * parameters, which Volley sends as the body of POST and PUT requests.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangePartnerRequest extends StringRequest {
    public final DiscountEditDialog owner;
    public final String username;

    public ChangePartnerRequest(DiscountEditDialog owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.username = name;
    }

    /**
     * Passing some request headers
     * */
    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        headers.put("Accept-Language", owner.prefs.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // discount_uid is read from owner.discountData only when the body is built, so that data
        // must be set before the request is sent.
        params.put("username", username);
        params.put("discount_uid", owner.discountData.uniqueId);
        return params;
    }
}
