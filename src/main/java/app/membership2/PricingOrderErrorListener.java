/*
 * Handles a failed pricing order request by formatting its error message with order and error
 * tags; no state or UI is changed.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PricingOrderErrorListener implements Response.ErrorListener {

    public PricingOrderErrorListener(MembershipPricingFragment fragment) {
        // fragment is not used in this class
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "membership_order", "ERROR", error.getMessage());
    }
}
