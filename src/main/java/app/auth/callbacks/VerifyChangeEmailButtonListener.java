/*
 * Submit handler for the five-field change-email code. It sends the code through
 * VerifyChangeEmailActivity.sendVerification when every field has text, and otherwise shows a
 * short "not complete" toast.
 */
package app.auth.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

/** MARK: VerifyChangeEmailButtonListener:
 * Listener for submit button in VerifyChangeEmail
 * */
public class VerifyChangeEmailButtonListener implements View.OnClickListener {
    /**
     * Holds the same form controls that the response and error listeners re-enable once the
     * request ends.
     */
    public final VerifyChangeEmailActivity activity;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final EditText input5;
    public final Button button;

    public VerifyChangeEmailButtonListener(VerifyChangeEmailActivity activity,
                                           EditText input1,
                                           EditText input2,
                                           EditText input3,
                                           EditText input4,
                                           EditText input5,
                                           Button button) {
        this.activity = activity;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // All five fields must be non-empty. input1.length() gives the same text length as
        // getText().length(). Example: four filled fields and one empty field show only the toast,
        // and nothing is sent.
        if (input1.length() > 0 && input2.getText().length() > 0 &&
                input3.getText().length() > 0 && input4.getText().length() > 0 && input5.getText().length() > 0) {
            // do action
            VerifyChangeEmailActivity.sendVerification(activity, button, input2, input3, input4, input5, input1);
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.verify_change_email_not_complete),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
