/*
 * When the checkout request fails at the network level, formats a log line and enables the
 * checkout button again, after PpobCheckoutClickListener disabled it, so the user can retry.
 */
package app.cart;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class PpobCheckoutErrorListener implements Response.ErrorListener {
    public final CartPpobFragment ppobFragment;

    public PpobCheckoutErrorListener(CartPpobFragment ppobFragment) {
        this.ppobFragment = ppobFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logText = String.format("[%s][%s] %s", "checkout_digital", "ERROR", error.getMessage());

        ppobFragment.views.checkoutButton.setEnabled(true);
    }
}
