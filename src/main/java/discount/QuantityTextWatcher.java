package discount;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown for the quantity field as soon as its text changes.
 */
public class QuantityTextWatcher implements TextWatcher {

    public final DiscountFormFragment fragment;

    public QuantityTextWatcher(DiscountFormFragment fragment) {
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
        fragment.views.quantityLayout.setErrorEnabled(false);
    }
}
