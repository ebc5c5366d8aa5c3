/*
 * Runs a Play Store check. The status card is locked and shown as in progress, and a one-second
 * timer keeps the check label in its neutral style. When the timer ends, a GET for the app's store
 * page is queued as a PlayStoreCheckRequest and stored in fragment.infoRequest, with listeners
 * that receive the fragment.
 */
package app.myapp3;

import com.android.volley.Request;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PlayStoreCheckClickListener implements View.OnClickListener {
    public final PlayStoreFragment fragment;

    public PlayStoreCheckClickListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.checkProgress.setVisibility(View.VISIBLE);
        fragment.views.checkStatusCard.setCardBackgroundColor(ContextCompat.getColor(fragment.context,
                R.color.colorProcess));
        // Disabling the card blocks a second tap while the timer runs; the only re-enable here is
        // the early exit in onFinish.
        fragment.views.checkStatusCard.setEnabled(false);

        // 1000 ms in 10 ms ticks gives about 100 onTick calls, each reapplying the same text,
        // colour and hidden icon.
        new CountDownTimer(1000, 10){
            @Override
            public void onTick(long millisUntilFinished) {
                fragment.views.checkText.setText(fragment.getString(R.string.fragment_check_play_store_check_button));
                fragment.views.checkText.setTextColor(ContextCompat.getColor(fragment.context,
                        R.color.colorText));
                fragment.views.checkIcon.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                if (!fragment.isResumed()) {
                    // the screen has left the foreground, so unlock the card for a new check later
                    fragment.views.checkProgress.setVisibility(View.GONE);
                    fragment.views.checkStatusCard.setEnabled(true);
                    return;
                }
                // look up the app's page on the Play Store
                String url = "https://play.google.com/store/apps/details?id=com.my"
                        + fragment.appCodename + "." + fragment.appCodename;
                fragment.infoRequest = new PlayStoreCheckRequest(
                        fragment,
                        Request.Method.GET,
                        url,
                        new PlayStoreInfoResponseListener(fragment),
                        new PlayStoreErrorListener(fragment)
                );
                AppController.getInstance().addRequest(fragment.infoRequest, "play_store_info");
            }
        }.start();
    }
}
