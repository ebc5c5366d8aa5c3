/*
 * Handles a failed report view request. It reads any response body into a string, then calls
 * bindReport on the report fragment whatever the error was.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewReportErrorListener implements Response.ErrorListener {
    public final FormReportDetailFragment report;

    public ViewReportErrorListener(FormReportDetailFragment report) {
        this.report = report;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse res = error.networkResponse;
        if(res != null && res.data != null) {
            String stringResponse = new String(res.data);
        }

        report.bindReport();
    }
}
