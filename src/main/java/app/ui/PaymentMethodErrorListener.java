package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed payment method list request. The sheet keeps the methods it already has.
 */
public class PaymentMethodErrorListener implements Response.ErrorListener {
    public final PaymentMethodSheet owner;

    public PaymentMethodErrorListener(PaymentMethodSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "list_payment_method", "ERROR", error.getMessage());
    }
}
