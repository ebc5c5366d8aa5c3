/*
 * Reports a failed payment-confirmation request. It logs the error at error level under the
 * "ConfirmPayment" tag together with the throwable, then passes it to AppUtils.showVolleyError for
 * display.
 */
package app.myapp3;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ConfirmPaymentErrorListener implements Response.ErrorListener {
    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentErrorListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message may be null for errors without one; String.format then writes "null" into
        // the log line.
        String errorMessage = error.getMessage();

        Log.e("ConfirmPayment", String.format("[%s][%s] %s", "confirm_payment", "ERROR", errorMessage), error);
        AppUtils.showVolleyError(fragment.getContext(), error, "confirm_payment");
    }
}
