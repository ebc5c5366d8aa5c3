/*
 * Click handler that opens the reward creation screen for the fragment's current app. The screen's
 * result comes back to the fragment under request code 272.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.welbemex.WelbeMexRewardCreateActivity;

public class OpenRewardCreateClickListener implements View.OnClickListener {
    public final WelbeMexRewardFragment owner;

    public OpenRewardCreateClickListener(
            WelbeMexRewardFragment owner
    ) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), 
            WelbeMexRewardCreateActivity.class);
        // The app id is passed under the same extra key that the app screens read it from.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);
        owner.startActivityForResult(intent,
                272);
    }
}
