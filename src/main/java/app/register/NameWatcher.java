package app.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the name clears its error.
 */
public class NameWatcher implements TextWatcher {
    public final RegisterTwoFragment owner;

    public NameWatcher(RegisterTwoFragment owner) {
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
        owner.views.nameLayout.setErrorEnabled(false);
    }
}
