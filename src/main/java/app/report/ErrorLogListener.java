/*
 * Volley error listener that decodes the response body when one exists but makes no change to the
 * fragment. The constructor keeps no reference to the fragment it is given.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {
    public ErrorLogListener(DriverReportFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            final String body = new String(error.networkResponse.data);
        }
    }
}
