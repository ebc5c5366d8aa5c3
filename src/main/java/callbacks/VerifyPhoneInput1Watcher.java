/*
 * Keeps the activity and, after each change to input 1, moves focus to input 2 if the field is not
 * empty.
 */
package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/**
 * Moves the focus from code input 1 to input 2 once a digit is typed.
 */
public class VerifyPhoneInput1Watcher implements TextWatcher {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneInput1Watcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-empty text moves focus, whether a letter, a paste or a setText from code.
        // Clearing the field leaves focus where it is.
        if (editable.length() > 0) {
            activity.input2.requestFocus();
        }
    }
}
