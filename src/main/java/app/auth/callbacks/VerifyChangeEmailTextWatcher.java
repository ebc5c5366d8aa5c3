/*
 * Watches the change-email code fields. When the edited field and input1 to input4 all hold text,
 * it sends them in order 1 to 5 through sendVerification. Any change that leaves one empty shows a
 * short "not complete" toast.
 */
package app.auth.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

/** MARK: VerifyChangeEmailTextWatcher:
 * Listener for code inputs in VerifyChangeEmail
 * */
public class VerifyChangeEmailTextWatcher implements TextWatcher {
    public final VerifyChangeEmailActivity activity;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final Button button;
    /**
     * input5 is passed on to sendVerification but is not tested in the completeness check.
     */
    public final EditText input5;

    public VerifyChangeEmailTextWatcher(VerifyChangeEmailActivity activity,
                                           EditText input1,
                                           EditText input2,
                                           EditText input3,
                                           EditText input4,
                                           Button button,
                                           EditText input5) {
        this.activity = activity;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.button = button;
        this.input5 = input5;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * editable is the field that just changed, and input5 is not read here. Example: typing the
     * last missing digit fills every checked field and sends. Typing the first digit while the
     * others are empty shows the toast. Each later edit that keeps every checked field non-empty
     * sends again.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0 && input1.getText().length() > 0 &&
                input2.getText().length() > 0 && input3.getText().length() > 0 && input4.getText().length() > 0) {
            // do action
            VerifyChangeEmailActivity.sendVerification(activity, button, input1, input2, input3, input4, input5);
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.verify_email_not_complete),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
