/*
 * Receives failures of the reward-view request. It keeps no fragment reference, so the reward form
 * stays unfilled.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RewardViewErrorListener implements Response.ErrorListener {
    public RewardViewErrorListener(WelbeMexRewardFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorStr = error.getMessage();
        String.format("[%s][%s] %s", "driver_points_reward_view", "ERROR", errorStr);
    }
}
