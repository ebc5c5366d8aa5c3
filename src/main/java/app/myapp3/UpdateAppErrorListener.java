/*
 * Handles errors for the app update request. It keeps no reference to the fragment and changes no
 * screen state.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateAppErrorListener implements Response.ErrorListener {
    public UpdateAppErrorListener(MyAppDashboardFragment myAppFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "update_app", "ERROR", volleyError.getMessage());
    }
}
