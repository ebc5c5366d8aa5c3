package app.membership2;

import com.android.volley.VolleyError;

/**
 * Keeps no reference to the fragment, so a network error leaves the pay button in whatever state
 * it already had.
 */
public class PaymentErrorListener implements r2.l_2.a_2 {
    public PaymentErrorListener(MembershipPaymentConfirmFragment membershipPaymentConfirmFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError.n != null && volleyError.n.b != null) {
            // The error body is decoded but not used further.
            String json = new String(volleyError.n.b);
        }
    }
}
