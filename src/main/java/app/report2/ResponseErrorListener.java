/*
 * Volley error callback for the member report adapter; it only decodes a failed response's body
 * and reads the adapter's logLevel, changing no state and showing nothing.
 */
package app.report2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseErrorListener implements Response.ErrorListener {
    public ResponseErrorListener(ReportMemberAdapter presenter) { }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
            int level = ReportMemberAdapter.logLevel;
        }
    }
}
