/*
 * Error callback for the confirm_payment POST; each failure goes, with its request tag, to the
 * shared Volley error helper.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Receives confirm_payment failures and shows the server's message.
 */
public class ConfirmPaymentErrorListener implements Response.ErrorListener {
    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentErrorListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "confirm_payment", "ERROR", error.getMessage());
        // The context is looked up when the error arrives, not when the request was built.
        AppUtils.showVolleyError(fragment.getContext(), error, "confirm_payment");
    }
}
