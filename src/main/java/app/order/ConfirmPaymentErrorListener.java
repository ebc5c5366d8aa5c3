/*
 * Reports a failed confirm-payment request through AppUtils.showVolleyError, using the fragment's
 * context and the same request label; the fragment's state is not changed.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ConfirmPaymentErrorListener implements Response.ErrorListener {
    public final OrderConfirmPaymentFragment fragment;

    public ConfirmPaymentErrorListener(OrderConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "confirm_payment", "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, "confirm_payment");
    }
}
