/*
 * Receives cart-header request failures and builds a tagged string from the error message; it
 * keeps no reference to the activity and shows nothing to the user.
 */
package cart;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.cart.CartHeaderAct;

import com.android.volley.Response;

public class CartHeaderErrorListener implements Response.ErrorListener {

    public CartHeaderErrorListener(CartHeaderAct act) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "cart_header",
                "ERROR",
                error.getMessage()
        );
    }

}
