/*
 * Volley error callback for the cart address request: it formats the error message under a
 * view_cart tag and changes no fragment state.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CartAddressErrorListener implements Response.ErrorListener {

    public CartAddressErrorListener(CartFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError vle) {
        String.format("[%s][%s] %s", "view_cart", "ERROR", vle.getMessage());
    }

}
