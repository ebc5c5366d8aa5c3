/*
 * Error callback for a Volley request started from the app setting fragment. It reads the error's
 * message but changes no view, no state and no activity result.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeleteAppErrorListener implements Response.ErrorListener {
    public DeleteAppErrorListener(SelectedAppSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String LOG_TAG = SelectedAppSettingFragment.TAG;
        String.format("[%s][%s] %s", "delete_app", "ERROR", error.getMessage());
    }
}
