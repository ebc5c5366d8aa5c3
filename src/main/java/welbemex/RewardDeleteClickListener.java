/*
 * Runs when a dialog button wired to it is pressed and queues a POST RewardDeleteRequest for the
 * form fragment's current reward.
 */
package welbemex;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class RewardDeleteClickListener implements DialogInterface.OnClickListener {
    public final WelbeMexRewardFormFragment fragment;
    public final MenuItem item;

    public RewardDeleteClickListener(WelbeMexRewardFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The request is stored on the reward fragment so the fragment can track it. Both
        // listeners receive the menu item, and the button index i is ignored.
        fragment.request = new RewardDeleteRequest(fragment, Request.Method.POST,
                "https://www.builder.example/api/v3/mydriverpoints/reward_delete.php",
                new RewardDeleteResponseListener(fragment, this.item),
                new RewardDeleteErrorListener(fragment, this.item));
        AppController.getInstance().addRequest(fragment.request, "driver_points_reward_delete");
    }
}
