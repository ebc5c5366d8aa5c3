/*
 * Receives Volley errors for the payment confirm screen; its constructor keeps nothing, and the
 * handler only inspects the HTTP error body.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentErrorListener implements Response.ErrorListener {
    public PaymentErrorListener(MembershipPaymentConfirmFragment membershipPaymentConfirmFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // networkResponse is null when Volley gets no HTTP reply at all, such as on a timeout or
        // with no connection.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // The error body is decoded but not used further.
            String json = new String(volleyError.networkResponse.data);
        }
    }
}
