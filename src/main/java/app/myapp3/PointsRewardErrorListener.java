package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs nothing visible and changes no UI state. The fragment argument is not stored.
 */
public class PointsRewardErrorListener implements Response.ErrorListener {
    public PointsRewardErrorListener(WelbeMexRewardFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_driver_points_reward", "ERROR", error.getMessage());
    }
}
