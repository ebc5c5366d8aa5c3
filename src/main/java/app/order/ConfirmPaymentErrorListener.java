package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfirmPaymentErrorListener implements Response.ErrorListener {

    /**
     * The fragment is accepted but not kept, and failures show nothing to the user.
     */
    public ConfirmPaymentErrorListener(OrderConfirmPaymentFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "confirm_payment", "ERROR", error.getMessage());
    }
}
