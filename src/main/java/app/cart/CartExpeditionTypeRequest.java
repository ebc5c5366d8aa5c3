/*
 * Volley StringRequest whose form body is filled from the owner fragment's session and checkout
 * state. Volley calls getParams when it encodes the body, so values are read at send time, not
 * when the request is built.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form parameters come from the cart fragment's session and checkout state.
 */
public class CartExpeditionTypeRequest extends StringRequest {
    public final CartFragment owner;

    public CartExpeditionTypeRequest(CartFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {

        // A new map is built on each call, so every encoding reflects the owner's current state.
        Map<String, String> params = new HashMap<>();

        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("courier", owner.checkout.invoiceNo);
        // Numeric checkout fields go through String.valueOf, so 0 is sent as "0" rather than being
        // left out.
        params.put("weight", String.valueOf(owner.checkout.weightGram));
        params.put("origin", String.valueOf(owner.checkout.volumeCm));
        params.put("origin_name", owner.checkout.courierCode);
        params.put("destination", String.valueOf(owner.checkout.districtId));
        params.put("destination_name", owner.checkout.districtName);

        return params;
    }
}
