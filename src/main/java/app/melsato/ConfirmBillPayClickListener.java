/*
 * Opens a ConfirmPpobDialog carrying the selected product's total price when the bill's pay button
 * is clicked.
 */
package app.melsato;

import android.view.View;

import androidx.annotation.NonNull;

import invoice.ConfirmPpobDialog;

public class ConfirmBillPayClickListener implements View.OnClickListener {
    public final ConfirmBillFragment fragment;

    public ConfirmBillPayClickListener(@NonNull ConfirmBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfirmPpobDialog confirmDialog = new ConfirmPpobDialog();
        // selectedProduct and the activity must be non-null on click; showBillDetails reads
        // selectedProduct before it attaches this listener.
        confirmDialog.amount = this.fragment.selectedProduct.totalPrice;
        confirmDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "button_confirm");
    }
}
