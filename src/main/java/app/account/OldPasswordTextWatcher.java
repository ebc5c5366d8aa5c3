package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the old password clears its error.
 */
public class OldPasswordTextWatcher implements TextWatcher {
    public final ChangePasswordFragment fragment;

    public OldPasswordTextWatcher(ChangePasswordFragment fragment) {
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
        fragment.views.oldPasswordLayout.setErrorEnabled(false);
    }
}
