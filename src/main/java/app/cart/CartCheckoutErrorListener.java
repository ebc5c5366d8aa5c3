/*
 * Volley error callback for the cart-header checkout request. On any network or server failure it
 * turns the fragment's checkout button back on so the user can try again.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CartCheckoutErrorListener implements Response.ErrorListener {

    public final CartHeaderFragment fragment;

    public CartCheckoutErrorListener(CartHeaderFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "checkout", "ERROR", error.getMessage());

        this.fragment.viewHolder.checkoutButton.setEnabled(true);
    }
}
