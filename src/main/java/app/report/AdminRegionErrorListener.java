/*
 * Error listener for the admin region list request; it ignores the fragment it is given and only
 * formats the error message under its tag.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdminRegionErrorListener implements Response.ErrorListener {
    public AdminRegionErrorListener(AdminRegionFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "list_admin_region", "ERROR", error.getMessage());
    }
}
