package discount;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown for the minimum price field as soon as its text changes.
 */
public class MinPriceWatcher implements TextWatcher {

    public final DiscountFormFragment2 fragment;

    public MinPriceWatcher(DiscountFormFragment2 fragment) {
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
        fragment.views.minPriceLayout.setErrorEnabled(false);
    }
}
