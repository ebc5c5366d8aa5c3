/*
 * Error callback for the admin view request that builds a tagged error line from the Volley error
 * message; the fragment argument is not kept.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdminErrorListener implements Response.ErrorListener {
    public AdminErrorListener(MyAppAdminFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_admin", "ERROR", error.getMessage());
    }
}
