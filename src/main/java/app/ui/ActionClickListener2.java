package app.ui;

import android.view.View;

/**
 * Forwards the click to the owner's discount check.
 */
public class ActionClickListener2 implements View.OnClickListener {

    public final DiscountDialogFragment owner;

    public ActionClickListener2(DiscountDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DiscountDialogFragment.checkDiscount(owner);
    }
}
