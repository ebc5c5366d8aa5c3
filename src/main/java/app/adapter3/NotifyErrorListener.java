/*
 * Receives failures of the driver notification request queued by NearbyDriverAdapter; it keeps no
 * state, and the adapter argument is not stored.
 */
package app.adapter3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NotifyErrorListener implements Response.ErrorListener {

    public NotifyErrorListener(NearbyDriverAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s","send_notification", "ERROR", error.getMessage());
    }
}
