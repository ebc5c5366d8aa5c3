/*
 * Volley string request for ShipmentFormFragment that sends the user token and language from the
 * fragment's session as form parameters.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ShipmentViewRequest extends StringRequest {
    public final ShipmentFormFragment owner;

    public ShipmentViewRequest(
            ShipmentFormFragment owner,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Read when Volley builds the body, so the owner's session must be set before the request
        // is sent. Volley sends these only for methods that carry a body, such as POST.
        Map<String, String> params = new HashMap<>();

        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());

        return params;
    }
}
