package app.report2;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * Volley error callback for change_imei_block. The adapter argument is not stored.
 */
public class ChangeImeiBlockErrorListener implements Response.ErrorListener {
    public ChangeImeiBlockErrorListener(ReportMemberAdapter adapter) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String format = String.format("[%s][%s] %s", "change_imei_block", "ERROR", error.getMessage());
    }
}
