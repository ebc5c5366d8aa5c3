package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Shows the server's message when the error carries a body; timeouts and connection failures
 * carry none and show the no-connection message. Changes no other UI state.
 */
public class PointsRewardErrorListener implements Response.ErrorListener {
    public final WelbeMexRewardFragment fragment;

    public PointsRewardErrorListener(WelbeMexRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_driver_points_reward", "ERROR", error.getMessage());
        AppUtils.showVolleyErrorOrNoConnection(fragment.getContext(), error, "view_my_app_driver_points_reward");
    }
}
