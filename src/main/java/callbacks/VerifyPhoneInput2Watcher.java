/*
 * Keeps the activity and, after each change to input 2, moves focus to input 3 if the field is not
 * empty.
 */
package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/**
 * Moves the focus from code input 2 to input 3 once a digit is typed.
 */
public class VerifyPhoneInput2Watcher implements TextWatcher {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneInput2Watcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty; only the after-change callback is needed to move focus.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Typing "4" gives length 1, so focus moves. Deleting back to length 0 keeps focus here,
        // and setText from code also triggers this check.
        if (editable.length() > 0) {
            activity.input3.requestFocus();
        }
    }
}
