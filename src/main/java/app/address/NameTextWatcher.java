package app.address;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the name clears its error.
 */
public class NameTextWatcher implements TextWatcher {
    public final AddressFormFragment fragment;

    public NameTextWatcher(AddressFormFragment fragment) {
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
        fragment.views.nameLayout.setErrorEnabled(false);
    }
}
