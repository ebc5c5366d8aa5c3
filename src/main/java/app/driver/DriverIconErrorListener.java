package app.driver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failure has no visible effect: no toast is shown, and fetchDriver is never reached.
 */
public class DriverIconErrorListener implements Response.ErrorListener {
    public DriverIconErrorListener(DriverFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                final String errorString = new String(error.networkResponse.data);
            }
        }
    }
}
