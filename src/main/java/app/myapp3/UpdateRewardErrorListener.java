/*
 * Error handler for the reward form's update request. It enables the passed menu item again on
 * every failure so the user can resubmit.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class UpdateRewardErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public UpdateRewardErrorListener(RewardFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enabled before the response is examined, so this happens even when the error carries no
        // body.
        menuItem.setEnabled(true);
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
            String TAG = RewardFormFragment.TAG;
        }
    }
}
