/*
 * Text watcher bound to one TextInputLayout, taken from whichever of the two form dialogs builds
 * it, that turns that layout's error off after each edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the discount code field as soon as its text changes.
 */
public class CodeTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public CodeTextWatcher(DiscountFormDialog dialog) {
        layout = dialog.views.codeLayout;
    }

    public CodeTextWatcher(DiscountEditDialog dialog) {
        layout = dialog.holder.codeLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Disabling error display removes the message on every change, even when no error was set.
        layout.setErrorEnabled(false);
    }
}
