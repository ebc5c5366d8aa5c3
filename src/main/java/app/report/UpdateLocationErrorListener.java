/*
 * Handles a failed location update by formatting the error message under its tag and enabling the
 * fragment's save button again, so the admin can retry.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateLocationErrorListener implements Response.ErrorListener {

    private final AdminRegionFragment fragment;

    public UpdateLocationErrorListener(AdminRegionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_location", "ERROR", error.getMessage());

        // Re-enable button
        fragment.views.saveButton.setEnabled(true);
    }
}
