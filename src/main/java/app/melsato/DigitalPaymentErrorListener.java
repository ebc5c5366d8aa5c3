/*
 * Reports a failed digital payment list request by handing the Volley error,
 * DigitalPaymentFragment's context and the "view_list_digital_payment" tag to
 * AppUtils.showVolleyError.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class DigitalPaymentErrorListener implements Response.ErrorListener {
    public final DigitalPaymentFragment fragment;

    public DigitalPaymentErrorListener(DigitalPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_list_digital_payment");
    }
}
