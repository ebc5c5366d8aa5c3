/*
 * Volley error callback for the driver report request. It builds a tagged string from the error
 * message and leaves the screen unchanged.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverReportErrorListener implements Response.ErrorListener {
    public DriverReportErrorListener(DriverReportFragment driverReportFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_driver_report", "ERROR", error.getMessage());
    }
}
