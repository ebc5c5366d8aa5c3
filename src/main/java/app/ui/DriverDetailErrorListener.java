/*
 * Error listener for the driver-detail request; the constructor ignores its dialog argument and
 * the listener keeps no state.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverDetailErrorListener implements Response.ErrorListener {

    public DriverDetailErrorListener(SelectDriverDialog fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_driver_detail", "ERROR", error.getMessage());
    }
}
