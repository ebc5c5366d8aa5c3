/*
 * A Volley string request whose form parameters are read from the PaymentTypeFragment when Volley
 * builds the body. The parameters are the user token, the language, the supplier view uid, and the
 * chosen shipping type when one is set.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentTypeRequest extends StringRequest {

    public final PaymentTypeFragment fragment;

    public PaymentTypeRequest(PaymentTypeFragment fragment, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("token", this.fragment.loader.getUserToken());
        params.put("hl", this.fragment.loader.getLanguage());
        params.put("app_view_uid", this.fragment.cart.supplierViewUid);
        // expedition_type is the shipping option's type number as text, and it is left out when no
        // shipping option is set.
        if (!(this.fragment.cart == null || this.fragment.cart.shipping == null)) {
            params.put("expedition_type", String.valueOf(this.fragment.cart.shipping.position));
        }
        return params;
    }

}
