package app.address;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the phone number clears its error.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final AddressFormFragment fragment;

    public PhoneTextWatcher(AddressFormFragment fragment) {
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
        fragment.views.phoneLayout.setErrorEnabled(false);
    }
}
