package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the generate_app_admin request. It changes no UI state.
 */
public class GenerateAdminAppErrorListener implements Response.ErrorListener {
    public GenerateAdminAppErrorListener(AdminAppFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_app_admin", "ERROR", error.getMessage());
    }
}
