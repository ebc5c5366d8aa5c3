/*
 * Volley error listener for location posts; it formats the error message with the
 * location_update_order and ERROR tags and makes no other change.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderLocationErrorListener implements Response.ErrorListener {
    public OrderLocationErrorListener(LocationTrackingActivity locationTrackingActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        int i = LocationTrackingActivity.LOG_TAG;
        String.format("[%s][%s] %s", "location_update_order", "ERROR", volleyError.getMessage());
    }
}
