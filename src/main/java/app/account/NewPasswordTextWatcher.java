package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the new password clears its error.
 */
public class NewPasswordTextWatcher implements TextWatcher {
    public final ChangePasswordFragment fragment;

    public NewPasswordTextWatcher(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.views.newPasswordLayout.setErrorEnabled(false);
    }
}
