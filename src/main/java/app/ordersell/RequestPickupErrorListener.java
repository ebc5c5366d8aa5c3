/*
 * Handles a failed pickup request by turning the pickup screen's submit button back on, so the
 * user can fix the form and submit again.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestPickupErrorListener implements Response.ErrorListener {
    public final PickupRequestFragment fragment;

    public RequestPickupErrorListener(PickupRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "order_sell_request_pickup", "ERROR", error.getMessage());
        fragment.views.submitButton.setEnabled(true);
    }
}
