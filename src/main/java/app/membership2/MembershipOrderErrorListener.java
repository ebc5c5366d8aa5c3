/*
 * Handles a failed membership order request by formatting its error message with order and error
 * tags; no state or UI is changed.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MembershipOrderErrorListener implements Response.ErrorListener {

    public MembershipOrderErrorListener(SubscriptionDetailFragment fragment) {
        // fragment is not used in this class
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "membership_order", "ERROR", error.getMessage());
    }
}
