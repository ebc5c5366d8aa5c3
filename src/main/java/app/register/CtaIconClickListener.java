package app.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the password clears its error.
 */
public class CtaIconClickListener implements TextWatcher {
    public final RegisterOneFragment fragment;

    public CtaIconClickListener(RegisterOneFragment fragment) {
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
        fragment.views.passwordLayout.setErrorEnabled(false);
    }
}
