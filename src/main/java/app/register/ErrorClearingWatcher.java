/*
 * Resets the registration form after each edit of the watched text: the email error is cleared,
 * the step goes back to 0 and the password field is hidden. Together with EmailCheckClickListener,
 * this means any change needs a new server check before the password step.
 */
package app.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ErrorClearingWatcher implements TextWatcher {
    public final RegisterOneFragment fragment;

    public ErrorClearingWatcher(RegisterOneFragment fragment) {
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
        // Turning error mode off also removes the text the click listener set.
        fragment.views.emailLayout.setErrorEnabled(false);

        if (s.length() == 0 || s.length() > 0) {
            fragment.step = 0;
            fragment.views.passwordLayout.setVisibility(View.GONE);
        }
    }
}
