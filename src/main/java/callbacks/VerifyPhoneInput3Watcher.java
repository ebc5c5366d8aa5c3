/*
 * Keeps the activity and, after each change to input 3, moves focus to input 4 if the field is not
 * empty.
 */
package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/**
 * Moves the focus from code input 3 to input 4 once a digit is typed.
 */
public class VerifyPhoneInput3Watcher implements TextWatcher {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneInput3Watcher(VerifyPhoneActivity activity) {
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
        // Any non-empty text moves focus, not only a digit, and a programmatic setText counts too.
        // An emptied field keeps focus.
        if (editable.length() > 0) {
            activity.input4.requestFocus();
        }
    }
}
