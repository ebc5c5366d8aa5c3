/*
 * Hides the price field's error in any of four form fragments. Each constructor copies the layout
 * from fragment.views, so it throws a NullPointerException if those views are not yet built, and
 * the watcher keeps that layout for its whole life.
 */
package app.courier;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the price field as soon as its text changes.
 */
public class PriceTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public PriceTextWatcher(PriceFormFragment fragment) {
        layout = fragment.views.priceLayout;
    }

    public PriceTextWatcher(PriceCreateFormFragment fragment) {
        layout = fragment.views.priceLayout;
    }

    public PriceTextWatcher(ServiceFormFragment fragment) {
        layout = fragment.views.priceLayout;
    }

    public PriceTextWatcher(CourierServiceFormFragment fragment) {
        layout = fragment.views.priceLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit, even one that empties the field, hides the error until the form sets it again.
        layout.setErrorEnabled(false);
    }
}
