package app.report2;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * Volley error callback for the change_status request. The adapter argument is not stored.
 */
public class ChangeStatusErrorListener implements Response.ErrorListener {
    public ChangeStatusErrorListener(ReportMemberAdapter adapter) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String format = String.format("[%s][%s] %s", "change_status", "ERROR", error.getMessage());
    }
}
