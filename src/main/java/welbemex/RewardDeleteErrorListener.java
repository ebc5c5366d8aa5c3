/*
 * Handles a failed reward delete by enabling the menu item again so the user can retry. The
 * fragment argument is accepted but never stored.
 */
package welbemex;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RewardDeleteErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public RewardDeleteErrorListener(WelbeMexRewardFormFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "driver_points_reward_delete";
        String errorStr = error.getMessage();
        String.format("[%s][%s] %s", tag, "ERROR", errorStr);
        this.item.setEnabled(true);
    }
}
