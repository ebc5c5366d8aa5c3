package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for membership orders; it ignores the fragment and shows the user nothing.
 */
public class PaymentErrorListener2 implements Response.ErrorListener {

    public PaymentErrorListener2(MembershipPricingFragment fragment) {
        // fragment is not used in this class
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "membership_order", "ERROR", error.getMessage());
    }
}
