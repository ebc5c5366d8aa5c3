/*
 * When the checkout request fails, it builds a log-style line from the error message and
 * re-enables the ServiceFragment's checkout button, so checkout can be tried again.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CheckoutErrorListener implements Response.ErrorListener {
    public final ServiceFragment fragment;

    public CheckoutErrorListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String str = "[%s][%s] %s";
        Object[] objArr = new Object[3];
        objArr[0] = "checkout_service";
        objArr[1] = "ERROR";
        objArr[2] = error.getMessage();
        String.format(str, objArr);
        this.fragment.views.checkoutButton.setEnabled(true);
    }
}
