/*
 * Volley error callback for the point reward screen that reads the response body when the server
 * sent one.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoggingErrorListener implements Response.ErrorListener {
    public LoggingErrorListener(PointRewardFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // A timeout or lost connection carries no network response, so both null checks are
        // needed.
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
