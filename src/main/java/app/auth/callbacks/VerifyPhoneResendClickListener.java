package app.auth.callbacks;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/** MARK: VerifyPhoneResendClickListener:
 * Listener for resend link in VerifyPhone
 * */
public class VerifyPhoneResendClickListener implements View.OnClickListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneResendClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to confirmMisscallVerification. Nothing is requested from this listener directly,
     * so each tap goes through that step.
     */
    @Override
    public void onClick(View v) {
        // confirm to do verification
        VerifyPhoneActivity.confirmMisscallVerification(activity);
    }
}
