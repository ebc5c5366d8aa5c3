package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures of the cart view request show no message to the user.
 */
public class CartErrorListener2 implements Response.ErrorListener {

    public CartErrorListener2(CartFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError vle) {
        String.format("[%s][%s] %s", "view_cart", "ERROR", vle.getMessage());
    }

}
