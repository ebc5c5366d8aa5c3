package app.report2;

import com.android.volley.VolleyError;

import network.ApiResponse;
import network.NetworkResponse;

/**
 * Error listener for member reset requests. It reads the raw response body when one exists and
 * changes no UI.
 */
public class ResetErrorBodyListener implements ApiResponse.ErrorListener {
    public ResetErrorBodyListener(ReportMemberAdapter fragment) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.n;
        // Skips when either value is null, because building a String from a null array would
        // throw.
        if (response != null && response.b != null) {
            String body = new String(response.b);
            int tag = ReportMemberAdapter.TAG;
        }
    }
}
