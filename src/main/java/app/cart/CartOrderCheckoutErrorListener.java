/*
 * Volley error callback for the order checkout sent from CartFragment. On failure it only turns
 * the checkout button back on so the order can be resent.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CartOrderCheckoutErrorListener implements Response.ErrorListener {

    public final CartFragment fragment;

    public CartOrderCheckoutErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "checkout", "ERROR", error.getMessage());
        this.fragment.views.checkoutButton.setEnabled(true);

    }
}
