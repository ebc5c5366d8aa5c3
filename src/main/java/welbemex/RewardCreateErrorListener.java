/*
 * On a Volley error for the reward create request, enables the check menu item again, which
 * WelbeMexFragment disabled before sending, so the form can be submitted once more. The fragment
 * argument is not stored.
 */
package welbemex;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RewardCreateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public RewardCreateErrorListener(
        WelbeMexFragment welbemexFragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "driver_points_reward_create", "ERROR", volleyError.getMessage());
        menuItem.setEnabled(true);
    }
}
