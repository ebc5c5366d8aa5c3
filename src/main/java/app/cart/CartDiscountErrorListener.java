/*
 * Volley error callback for the discount check on the cart screen. Whatever the failure, it
 * re-enables the fragment's discount button so the code can be submitted again.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CartDiscountErrorListener implements Response.ErrorListener {

    public final CartFragment fragment;

    public CartDiscountErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "check_discount", "ERROR", error.getMessage());
        this.fragment.views.discountButton.setEnabled(true);

    }
}
