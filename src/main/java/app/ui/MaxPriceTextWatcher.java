/*
 * Serves both discount dialogs. Each constructor reads the maximum price layout from that dialog's
 * views or holder once, so those views must already be bound when the watcher is built.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the discount maximum price field as soon as its text changes.
 */
public class MaxPriceTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public MaxPriceTextWatcher(DiscountFormDialog dialog) {
        layout = dialog.views.maxPriceLayout;
    }

    public MaxPriceTextWatcher(DiscountEditDialog dialog) {
        layout = dialog.holder.maxPriceLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, including one that empties the field, so any change hides
        // the error until a new one is set.
        layout.setErrorEnabled(false);
    }
}
