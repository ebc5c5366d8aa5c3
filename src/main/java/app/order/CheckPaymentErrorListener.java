/*
 * Handles a failed check-payment request by passing the Volley error, the fragment's context and
 * the "view_check_payment" tag to AppUtils.showVolleyError.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class CheckPaymentErrorListener implements Response.ErrorListener {

    public final CheckPaymentFragment fragment;

    public CheckPaymentErrorListener(CheckPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_check_payment", "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, "view_check_payment");
    }
}
