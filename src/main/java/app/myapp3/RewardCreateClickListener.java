/*
 * Opens the point-reward create screen for the fragment's app, passing the app id as an intent
 * extra. It starts the screen for a result, so the fragment is called back through
 * onActivityResult with request code 322.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointRewardCreateActivity;

public class RewardCreateClickListener implements View.OnClickListener {

    public final PointRewardFragment fragment;

    public RewardCreateClickListener(PointRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent createIntent = new Intent(fragment.getContext(), MyAppBalancePointRewardCreateActivity.class);
        createIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        fragment.startActivityForResult(createIntent, 322);
    }
}
