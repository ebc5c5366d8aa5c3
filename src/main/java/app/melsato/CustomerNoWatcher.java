/*
 * Keeps the bill screen's delete icon in step with whether the customer number field holds any
 * text.
 */
package app.melsato;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class CustomerNoWatcher implements TextWatcher {
    public final BillFragment fragment;

    public CustomerNoWatcher(BillFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty: only the final text matters, and that is read in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The delete icon is shown for any customer number and hidden when the field is empty.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        if (s.length() > 0) {
            this.fragment.binding.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still reserves the icon's space, so the field's layout does not shift as
            // text comes and goes.
            this.fragment.binding.deleteIcon.setVisibility(View.INVISIBLE);
        }
    }
}
