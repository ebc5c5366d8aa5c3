package app.report2;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * Failure handler for driver status changes. It leaves the row's driverStatus and the list
 * unchanged.
 */
public class DriverStatusErrorListener implements Response.ErrorListener {
    public DriverStatusErrorListener(DriverDetailAdapter fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int tag = DriverDetailAdapter.TAG;
        String.format("[%s][%s] %s", "change_status", "ERROR", error.getMessage());
    }
}
