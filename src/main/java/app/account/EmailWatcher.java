package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the email clears its error.
 */
public class EmailWatcher implements TextWatcher {
    public final AccountProfileFragment fragment;

    public EmailWatcher(AccountProfileFragment fragment) {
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
        fragment.views.emailLayout.setErrorEnabled(false);
    }
}
