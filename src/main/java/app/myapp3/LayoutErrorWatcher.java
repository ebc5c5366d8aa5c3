/*
 * Hides a TextInputLayout's error after any edit of its field, so an error set by form validation
 * goes away once the user types.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Hides a form field's error as soon as the field is edited.
 */
public class LayoutErrorWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public LayoutErrorWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change, even one that empties the field; a later setError shows the
        // error again.
        layout.setErrorEnabled(false);
    }
}
