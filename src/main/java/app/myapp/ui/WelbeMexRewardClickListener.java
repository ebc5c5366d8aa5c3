/*
 * Update-button handler that opens WelbeMexRewardUpdateActivity for one driver reward, passing the
 * app id and reward id as extras. Starting it from the host fragment sends the result, with
 * request code 273, to that fragment's onActivityResult.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import app.model.DriverReward;

import com.welvevex.buataplikasiandroid.act.welbemex.WelbeMexRewardUpdateActivity;

public class WelbeMexRewardClickListener implements View.OnClickListener {

    public final WelbeMexRewardAdapter adapter;

    public final DriverReward reward;

    public WelbeMexRewardClickListener(WelbeMexRewardAdapter adapter, DriverReward reward) {
        this.adapter = adapter;
        this.reward = reward;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WelbeMexRewardUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", adapter.app.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_points_reward_id", reward.uniqueId);
        adapter.host.startActivityForResult(intent, 273);
    }
}
