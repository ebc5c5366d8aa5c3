/*
 * Error listener for the driver points request; the owner fragment is accepted but not kept, and a
 * failure leaves the screen unchanged.
 */
package app.myapp3;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class PointsErrorListener implements Response.ErrorListener {

    public PointsErrorListener(@NonNull final WelbeMexFragment owner) {

    }

    @Override
    public void onErrorResponse(@NonNull final VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_driver_points", "ERROR", error.getMessage());

    }
}
