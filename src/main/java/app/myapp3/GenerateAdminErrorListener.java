/*
 * Volley error callback for the admin generation request; the fragment passed to the constructor
 * is not kept.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GenerateAdminErrorListener implements Response.ErrorListener {
    public GenerateAdminErrorListener(AdminAppFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_app_admin", "ERROR", error.getMessage());
    }
}
