/*
 * Handles a tap on the prepaid confirm button by opening a ConfirmPpobDialog whose amount is the
 * fragment's product total price.
 */
package app.melsato;

import android.view.View;

import invoice.ConfirmPpobDialog;

public class ConfirmClickListener implements View.OnClickListener {
    final PrepaidConfirmFragment fragment;

    public ConfirmClickListener(PrepaidConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Show the confirmation dialog
        ConfirmPpobDialog dialog = new ConfirmPpobDialog();
        dialog.amount = this.fragment.product.totalPrice;
        // Shown through the host activity's fragment manager under the tag button_confirm.
        dialog.show(this.fragment.getActivity().getSupportFragmentManager(), "button_confirm");
    }
}
