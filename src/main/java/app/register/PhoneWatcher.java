package app.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the phone number clears its error.
 */
public class PhoneWatcher implements TextWatcher {
    public final RegisterTwoFragment owner;

    public PhoneWatcher(RegisterTwoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.views.phoneLayout.setErrorEnabled(false);
    }
}
