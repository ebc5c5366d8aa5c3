/*
 * Counts down the wait before another PIN request may be sent. On each tick it shows the remaining
 * seconds on the request and missed-call reset buttons. When the wait ends, it restores their
 * labels, colour and enabled state. It reaches the activity through the listener that created it
 * and decrements the activity's resendSeconds, which that listener sets to the wait just before
 * starting the timer.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.os.CountDownTimer;

import com.welvevex.buataplikasiandroid.R;

import androidx.core.content.ContextCompat;

public class ResendCountDownTimer extends CountDownTimer {
    public final RequestPinResponseListener listener;

    public ResendCountDownTimer(RequestPinResponseListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // The reset button is enabled here in every target mode, not just mode 1.
        listener.activity.requestButton.setText(listener.activity.getString(R.string.verify_phone_request));
        listener.activity.requestButton.setEnabled(true);
        listener.activity.views.misscallResetButton.setEnabled(true);
        listener.activity.views.misscallResetButton.setText(listener.activity.getString(R.string.verify_misscall_reset_btn));
        listener.activity.views.misscallResetButton.setTextColor(ContextCompat.getColor(listener.activity, R.color.colorPrimary));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label comes from this counter rather than from millisUntilFinished, so skipped ticks
        // would make it drift from the real time left.
        listener.activity.resendSeconds--;
        listener.activity.requestButton.setText(String.format(listener.activity.getString(R.string.verify_phone_request_time), listener.activity.resendSeconds));
        listener.activity.views.misscallResetButton.setText(String.format(listener.activity.getString(R.string.verify_misscall_reset_time), listener.activity.resendSeconds));
        listener.activity.views.misscallResetButton.setTextColor(ContextCompat.getColor(listener.activity, R.color.colorSilver));
    }
}
