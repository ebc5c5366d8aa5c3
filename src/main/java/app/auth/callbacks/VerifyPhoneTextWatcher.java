/*
 * Watches the phone code fields held on VerifyPhoneActivity. Once the edited field and input1 to
 * input4 hold text, it submits all five with the validate button. Otherwise it shows a short "not
 * complete" toast.
 */
package app.auth.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/** MARK: VerifyPhoneTextWatcher:
 * Listener for code inputs in VerifyPhone
 * */
public class VerifyPhoneTextWatcher implements TextWatcher {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneTextWatcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The inputs are read from the activity on each change, so they must be set before any text
     * changes. input5 is not tested here. Example: filling the final empty field submits, and
     * clearing any field shows the toast.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0 && activity.input1.getText().length() > 0 &&
                activity.input2.getText().length() > 0 && activity.input3.getText().length() > 0 && activity.input4.getText().length() > 0) {
            // do action
            VerifyPhoneActivity.submitVerification(activity,
                    activity.validateButton,
                    activity.input1,
                    activity.input2,
                    activity.input3,
                    activity.input4,
                    activity.input5);
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.verify_phone_not_complete),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
