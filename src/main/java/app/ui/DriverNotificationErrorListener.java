/*
 * Volley error callback for loading driver notifications. It keeps no reference to the fragment
 * and changes no UI when a request fails.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverNotificationErrorListener implements Response.ErrorListener {

    public DriverNotificationErrorListener(DriverNotificationFragment driverNotificationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_driver_notification", "ERROR", error.getMessage());
    }
}
