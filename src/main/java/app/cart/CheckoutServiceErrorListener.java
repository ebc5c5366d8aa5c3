/*
 * Volley error callback for the service checkout. It turns back on the checkout button that
 * ServiceCheckoutClickListener disabled, so the user can resend after a network or server failure.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CheckoutServiceErrorListener implements Response.ErrorListener {

    public final CartServiceVariantFragment fragment;

    public CheckoutServiceErrorListener(CartServiceVariantFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "checkout_service", "ERROR", error.getMessage());

        this.fragment.views.checkoutButton.setEnabled(true);
    }
}
