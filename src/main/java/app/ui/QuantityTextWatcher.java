/*
 * Updates the minus and plus button drawables of DuplicateInvoiceDialogFragment after each edit of
 * the quantity text. Minus turns grey at 1 and plus at 37; any other number restores both primary
 * drawables.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvevex.buataplikasiandroid.R;

public class QuantityTextWatcher implements TextWatcher {
    public final DuplicateInvoiceDialogFragment fragment;
    public QuantityTextWatcher(DuplicateInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int quantity;
        try {
            quantity = Integer.parseInt(String.valueOf(editable));
        } catch (NumberFormatException e) {
            // Empty or non-numeric text such as "" or "-" leaves both buttons as they were.
            return;
        }
        // At 1 only minus changes and at 37 only plus, so the other button keeps its last
        // drawable; e.g. going from 2 to 1 leaves plus primary from the 2 step.
        if (quantity == 1) {
            fragment.holder.minusButton.setBackgroundResource(R.drawable.ic_minus_box_grey);
        } else if (quantity == 37) {
            fragment.holder.plusButton.setBackgroundResource(R.drawable.ic_plus_box_grey);
        } else {
            fragment.holder.minusButton.setBackgroundResource(R.drawable.ic_minus_box_primary);
            fragment.holder.plusButton.setBackgroundResource(R.drawable.ic_plus_box_primary);
        }
    }
}
