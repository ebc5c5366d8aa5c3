/*
 * Starts the Play Store check screen for the app in GuidelineDialogFragment, passing its codename
 * and key, and waits for the result with request code 683.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppCheckPlayStoreActivity;

public class PlayStoreClickListener implements View.OnClickListener {

    public final GuidelineDialogFragment owner;

    public PlayStoreClickListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getContext(), MyAppCheckPlayStoreActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_codename", this.owner.appCodename);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", this.owner.pendingKey);

        // The flag is "1" only when the onboarding steps mark the app as on the Play Store. In
        // every other case, including missing steps, the extra is sent as null.
        String playStoreFlag = null;
        if (this.owner.onboardingSteps != null && this.owner.onboardingSteps.appPlaystore != null && this.owner.onboardingSteps.appPlaystore.equals("1")) {
            playStoreFlag = this.owner.onboardingSteps.appPlaystore;
        }

        intent.putExtra("play_store_flag", playStoreFlag);
        this.owner.startActivityForResult(intent, 683);
    }
}
