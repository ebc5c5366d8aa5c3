/*
 * Sends the session token and language as form parameters for the cart-header request, reading
 * both from the activity's session each time Volley builds the body.
 */
package cart;

import com.welvevex.buataplikasiandroid.act.cart.CartHeaderAct;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;


public class CartHeaderRequest extends StringRequest {
    public final CartHeaderAct activity;

    public CartHeaderRequest(CartHeaderAct act, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = act;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.session.getUserToken());
        params.put("hl", activity.session.getLanguage());
        return params;
    }

}
