/*
 * Click listener that keeps a DiscountDialogFragment and hands it to the static checkDiscount on
 * every click.
 */
package app.ui;

import android.view.View;

/**
 * Forwards the click to the owner's discount check.
 */
public class CheckDiscountClickListener implements View.OnClickListener {

    public final DiscountDialogFragment owner;

    public CheckDiscountClickListener(DiscountDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used.
        DiscountDialogFragment.checkDiscount(owner);
    }
}
