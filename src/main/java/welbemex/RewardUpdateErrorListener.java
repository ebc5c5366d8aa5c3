/*
 * On a Volley error for the reward update request, enables the given menu item again so the form
 * can be resubmitted. The WelbeMexRewardFormFragment argument is not stored.
 */
package welbemex;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RewardUpdateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public RewardUpdateErrorListener(
        WelbeMexRewardFormFragment welbemexRewardFormFragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "driver_points_reward_update", "ERROR", volleyError.getMessage());
        menuItem.setEnabled(true);
    }
}
