/*
 * Hides the greater-than field's error in either price form. The constructor reads the layout
 * through fragment.views, so those views must already be built.
 */
package app.courier;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the greater-than field as soon as its text changes.
 */
public class GreaterThanTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public GreaterThanTextWatcher(PriceFormFragment fragment) {
        layout = fragment.views.greaterThanLayout;
    }

    public GreaterThanTextWatcher(PriceCreateFormFragment fragment) {
        layout = fragment.views.greaterThanLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, even one that empties the field; the error returns only when a
        // failed submit sets it again.
        layout.setErrorEnabled(false);
    }
}
