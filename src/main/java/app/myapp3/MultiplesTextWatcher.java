/*
 * Turns off the error state of one multiples TextInputLayout after every edit. Each constructor
 * pulls that layout from a point order fragment's view holder.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Hides the multiples field's error as soon as it is edited, on both point order forms.
 */
public class MultiplesTextWatcher implements TextWatcher {
    public final TextInputLayout multiplesLayout;

    /**
     * The layout is captured once here, so the fragment's views must exist before the watcher is
     * built.
     */
    public MultiplesTextWatcher(BalancePointOrderFragment fragment) {
        this.multiplesLayout = fragment.views.multiplesLayout;
    }

    public MultiplesTextWatcher(BalancePointOrderUpdateFragment fragment) {
        this.multiplesLayout = fragment.views.multiplesLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Disabling the error removes both its text and the space reserved for it.
        multiplesLayout.setErrorEnabled(false);
    }
}
