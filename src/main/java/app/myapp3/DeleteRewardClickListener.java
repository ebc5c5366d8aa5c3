/*
 * Dialog button handler that deletes one reward. It builds a DELETE request for the fragment's
 * pointsRewardId, scoped by the fragment's app id, stores the request on the fragment, and queues
 * it under the tag "delete_balance_points_reward". The menu item is handed to both the success and
 * the error listener.
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class DeleteRewardClickListener implements DialogInterface.OnClickListener {
    public final RewardFormFragment fragment;
    public final MenuItem item;

    public DeleteRewardClickListener(RewardFormFragment rewardFormFragment, MenuItem menuItem) {
        this.fragment = rewardFormFragment;
        this.item = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RewardFormFragment rewardFormFragment = this.fragment;
        MenuItem menuItem = this.item;
        Objects.requireNonNull(rewardFormFragment);
        // Example: reward id 7 and app id abc give
        // ".../customer/points/reward/7?app_unique_id=abc". Both values are inserted as they are,
        // with no URL encoding.
        rewardFormFragment.request = new DeleteRewardRequest(rewardFormFragment, Request.Method.DELETE, String.format("%s/%s?%s=%s", "https://app.appbuilder.example/api/customer/points/reward", rewardFormFragment.pointsRewardId, "app_unique_id", rewardFormFragment.appId), new DeleteRewardResponseListener(rewardFormFragment,menuItem), new UpdateErrorListener(rewardFormFragment,menuItem));
        AppController.getInstance().addRequest(rewardFormFragment.request, "delete_balance_points_reward");
    }
}
