package app.report2;

import com.android.volley.VolleyError;

import network.ApiResponse;
import network.NetworkResponse;

/**
 * Error listener for reset requests. It reads the raw response body when one exists and changes no
 * UI.
 */
public class ResetErrorBodyLogger implements ApiResponse.ErrorListener {
    public ResetErrorBodyLogger(AdminReportAdapter fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.n;
        // Skips when either value is null, because building a String from a null array would
        // throw.
        if (response != null && response.b != null) {
            String body = new String(response.b);
            int tag = AdminReportAdapter.TAG;
        }
    }
}
