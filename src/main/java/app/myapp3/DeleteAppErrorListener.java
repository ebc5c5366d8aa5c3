package app.myapp3;

import com.android.volley.VolleyError;

/**
 * Error callback for delete_app; it keeps no reference to the fragment and changes no UI.
 */
public class DeleteAppErrorListener implements r2.l_2.a_2 {
    public DeleteAppErrorListener(SelectedAppSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String LOG_TAG = SelectedAppSettingFragment.TAG;
        String.format("[%s][%s] %s", "delete_app", "ERROR", error.getMessage());
    }
}
