/*
 * OK-button handler for a VerifyPhone dialog. It requests a verification code through the
 * activity's static helper.
 */
package app.auth.callbacks;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/** MARK: VerifyPhoneDialogOkListener:
 * Dialog OK listener that requests the verification code
 * */
public class VerifyPhoneDialogOkListener implements DialogInterface.OnClickListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneDialogOkListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog and which are not used. Each press triggers a new code request.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VerifyPhoneActivity.requestVerificationCode(activity);
    }
}
