/*
 * Opens a ConfirmPpobDialog carrying the total price of PpobConfirmFragment's product when its pay
 * button is clicked.
 */
package app.melsato;

import android.view.View;

import androidx.annotation.NonNull;

import invoice.ConfirmPpobDialog;

public class DetailPayClickListener implements View.OnClickListener {
    public final PpobConfirmFragment fragment;

    public DetailPayClickListener(@NonNull PpobConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfirmPpobDialog confirmDialog = new ConfirmPpobDialog();
        // product and the activity must be non-null at click time, or this line or the show call
        // throws NullPointerException.
        confirmDialog.amount = this.fragment.product.totalPrice;
        confirmDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "button_confirm");
    }
}
