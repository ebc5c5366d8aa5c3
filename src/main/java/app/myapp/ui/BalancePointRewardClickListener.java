/*
 * Opens MyAppBalancePointRewardUpdateActivity for one reward tier, passing the selected app id and
 * the tier's uniqueId as extras.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointRewardUpdateActivity;

import app.model.PointsReward;

public class BalancePointRewardClickListener implements View.OnClickListener {

    public final BalancePointRewardAdapter adapter;
    public final PointsReward reward;

    public BalancePointRewardClickListener(BalancePointRewardAdapter adapter, PointsReward reward) {

        this.adapter = adapter;
        this.reward = reward;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, MyAppBalancePointRewardUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", adapter.selectedAppId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_points_reward_id", reward.uniqueId);
        // Started through the adapter's fragment with request code 323, so the result is delivered
        // to that fragment's onActivityResult.
        adapter.listener.startActivityForResult(intent, 323);
    }
}
