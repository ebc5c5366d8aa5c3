package app.report2;

import com.android.volley.VolleyError;

import network.ApiResponse;

/**
 * Failure handler for partner status changes. It leaves the row's partnerStatus and the list
 * unchanged.
 */
public class PartnerStatusErrorListener implements ApiResponse.ErrorListener {
    public PartnerStatusErrorListener(PartnerReportAdapter fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int tag = PartnerReportAdapter.TAG;
        String.format("[%s][%s] %s", "change_status", "ERROR", error.getMessage());
    }
}
