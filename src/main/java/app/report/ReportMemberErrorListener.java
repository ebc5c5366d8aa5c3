/*
 * Error listener for the member report request; it ignores the fragment passed in and only formats
 * the error message under its tag.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReportMemberErrorListener implements Response.ErrorListener {
    public ReportMemberErrorListener(ReportMemberFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_report_member", "ERROR", error.getMessage());
    }
}
