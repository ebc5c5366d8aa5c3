package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the address clears its error.
 */
public class AddressTextWatcher implements TextWatcher {
    public final ShipmentFormFragment fragment;

    public AddressTextWatcher(ShipmentFormFragment fragment) {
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
        fragment.views.addressLayout.setErrorEnabled(false);
    }
}
