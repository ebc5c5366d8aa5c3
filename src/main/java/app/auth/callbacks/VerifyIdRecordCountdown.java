/*
 * Countdown that shows the remaining seconds on the recording screen on each tick and, when time
 * runs out, stops the recording and clears the seconds text.
 */
package app.auth.callbacks;

import android.os.CountDownTimer;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

public class VerifyIdRecordCountdown extends CountDownTimer {
    public final VerifyIdRecordActivity activity;

    public VerifyIdRecordCountdown(VerifyIdRecordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.stopRecording();
        activity.secondsText.setText((CharSequence) null);
    }

    @Override
    public void onTick(long j) {
        // Remaining whole seconds, counted from one rather than zero.
        activity.secondsText.setText(String.valueOf((j / 1000) + 1));
    }
}
