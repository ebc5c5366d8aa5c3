/*
 * Dialog button handler that asks VerifyPhoneActivity to request a verification code.
 */
package app.auth.callbacks;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/** MARK: VerifyPhoneDialogClickListener:
 * Dialog click listener that requests the verification code
 * */
public class VerifyPhoneDialogClickListener implements DialogInterface.OnClickListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneDialogClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so any button wired to this listener requests a code.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // request verification
        VerifyPhoneActivity.requestVerificationCode(activity);
    }
}
