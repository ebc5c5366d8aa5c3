/*
 * Receives failures of the order-view request. It keeps no fragment reference, so the form stays
 * unfilled.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderViewErrorListener implements Response.ErrorListener {
    public OrderViewErrorListener(WelbeMexOrderFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorStr = error.getMessage();
        String.format("[%s][%s] %s", "driver_points_order_view", "ERROR", errorStr);
    }
}
