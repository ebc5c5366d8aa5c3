/*
 * String request whose form parameters are read from the owning shipment form fragment when
 * getParams is called. It sends the session's user token and language, plus a "firebase_token"
 * entry taken from the fragment's language field only when that field is non-null.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TokenParamsRequest extends StringRequest {
    public final ShipmentFormFragment owner;

    public TokenParamsRequest(ShipmentFormFragment owner, int method, String url,
                              Response.Listener responseListener,
                              Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        if (owner.language != null) {
            params.put("firebase_token", owner.language);
        }
        return params;
    }
}
