/*
 * Error callback for the dashboard request. It ignores the fragment, reads the body only when a
 * network response with data exists, and changes no view.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardErrorListener implements Response.ErrorListener {
    public DashboardErrorListener(HomeFragment fragment) {
        // Do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures arrive without a networkResponse, so both checks guard
        // the body read.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
