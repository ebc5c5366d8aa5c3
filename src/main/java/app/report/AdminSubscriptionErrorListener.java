/*
 * Error listener for the subscription request queued by AdminReportFragment; it does not store the
 * fragment argument, and when the error carries a response body it decodes the bytes into a string
 * using the platform default charset.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdminSubscriptionErrorListener implements Response.ErrorListener {

    public AdminSubscriptionErrorListener(AdminReportFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if((error.networkResponse != null) && (error.networkResponse.data != null)) {
            String responseData = new String(error.networkResponse.data);
        }
    }
}
