package app.report2;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * Receives Volley failures for partner status changes; the constructor keeps no reference to its
 * adapter and the handler changes no UI.
 */
public class PartnerStatusErrorListener implements Response.ErrorListener {
    public PartnerStatusErrorListener(PartnerReportAdapter fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int tag = PartnerReportAdapter.TAG;
        String.format("[%s][%s] %s", "change_status", "ERROR", error.getMessage());
    }
}
