/*
 * Raises the quantity in the duplicate-invoice dialog by one per click, up to 36.
 */
package app.ui;

import android.view.View;

public class QuantityIncrementListener implements View.OnClickListener {

    public final DuplicateInvoiceDialogFragment owner;

    public QuantityIncrementListener(DuplicateInvoiceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            int count = Integer.parseInt(this.owner.holder.quantityView.getText().toString());
            // "35" becomes "36", while "36" stays as it is.
            if (count < 36) {
                ++count;
                this.owner.holder.quantityView.setText(String.valueOf(count));
            }
        } catch (NumberFormatException ignored) {
            // Empty or non-numeric text resets the field to "1".
            this.owner.holder.quantityView.setText("1");
        }
    }
}
