package discount;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown for the code field as soon as its text changes.
 */
public class CodeTextWatcher implements TextWatcher {

    public final DiscountFormFragment fragment;

    public CodeTextWatcher(DiscountFormFragment fragment) {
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
        fragment.views.codeLayout.setErrorEnabled(false);
    }
}
