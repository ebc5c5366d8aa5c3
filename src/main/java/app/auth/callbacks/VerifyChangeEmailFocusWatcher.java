/*
 * Requests focus on the EditText given at construction whenever a change to the watched text
 * leaves it non-empty. Only afterTextChanged acts, because the text after the change is all the
 * check needs.
 */
package app.auth.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

/**
 * Moves the focus from one code input to the next once a digit is typed.
 */
public class VerifyChangeEmailFocusWatcher implements TextWatcher {
    public final VerifyChangeEmailActivity activity;
    public final EditText next;

    public VerifyChangeEmailFocusWatcher(VerifyChangeEmailActivity activity, EditText next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Deleting the only character leaves length 0, so focus stays put. Any change that leaves
        // text behind still moves focus, including a deletion from two characters to one.
        if (editable.length() > 0) {
            next.requestFocus();
        }
    }
}
