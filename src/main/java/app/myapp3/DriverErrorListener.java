/*
 * Volley error callback for the driver view request; it only formats a tagged line from the error
 * message and changes no state.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Class for handling error outputs
public class DriverErrorListener implements Response.ErrorListener {
    public DriverErrorListener(MyAppDriverFragment f) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_driver", "ERROR", error.getMessage());
    }
}
