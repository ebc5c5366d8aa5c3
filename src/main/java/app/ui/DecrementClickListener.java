/*
 * Each click lowers the quantity shown in the duplicate-invoice dialog by one, with 1 as the
 * floor.
 */
package app.ui;

import android.view.View;

public class DecrementClickListener implements View.OnClickListener {

    public final DuplicateInvoiceDialogFragment holder;

    public DecrementClickListener(DuplicateInvoiceDialogFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            int quantity = Integer.parseInt(holder.holder.quantityView.getText().toString());
            // Only values above 1 change: 3 becomes 2, while 1 or less is left as it is.
            if (quantity > 1) {
                holder.holder.quantityView.setText(String.valueOf(quantity - 1));
            }
        } catch (NumberFormatException nfe) {
            holder.holder.quantityView.setText("1");
        }
    }
}
