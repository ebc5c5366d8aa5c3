/*
 * Builds a log-style line from a failed payment-type request's error message. Nothing on screen
 * changes.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentTypeErrorListener implements Response.ErrorListener {

    public PaymentTypeErrorListener(PaymentTypeFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_payment_type", "ERROR", error.getMessage());
    }

}
