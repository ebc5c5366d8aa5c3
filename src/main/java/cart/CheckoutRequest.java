/*
 * Sends the token, the language and the activity's orderId, under the unique_id key, as form
 * parameters for loading a checkout; all are read from the activity when Volley builds the body.
 */
package cart;

import com.welvevex.buataplikasiandroid.act.cart.CheckoutAct;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;


public class CheckoutRequest extends StringRequest {

    public final CheckoutAct activity;

    public CheckoutRequest(CheckoutAct act, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = act;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.session.getUserToken());
        params.put("hl", activity.session.getLanguage());
        params.put("unique_id", activity.orderId);
        return params;
    }

}
