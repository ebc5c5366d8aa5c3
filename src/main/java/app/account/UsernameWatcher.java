package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the username clears its error.
 */
public class UsernameWatcher implements TextWatcher {
    public final AccountProfileFragment fragment;

    public UsernameWatcher(AccountProfileFragment fragment) {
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
        fragment.views.usernameLayout.setErrorEnabled(false);
    }
}
