/*
 * Volley error callback for the driver points view; it only formats a tagged line from the error
 * message and keeps no fragment reference.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WelbeMexErrorListener implements Response.ErrorListener {
    public WelbeMexErrorListener(MyAppWelbeMexFragment myAppWelbeMexFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_driver_points", "ERROR", error.getMessage());
    }
}
