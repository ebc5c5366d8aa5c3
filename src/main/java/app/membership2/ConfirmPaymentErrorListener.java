package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives confirm_payment failures. The fragment argument is not kept.
 */
public class ConfirmPaymentErrorListener implements Response.ErrorListener {

    public ConfirmPaymentErrorListener(ConfirmPaymentFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "confirm_payment", "ERROR", error.getMessage());
    }
}
