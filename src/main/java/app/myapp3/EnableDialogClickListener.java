/*
 * Handles a dialog button by enabling and checking the owner's discount switch, then refreshing
 * the discount view. The button index is not checked, so every button this is attached to behaves
 * the same.
 */
package app.myapp3;

import android.content.DialogInterface;

public class EnableDialogClickListener implements DialogInterface.OnClickListener {
    public final MyAppDiscountFragment owner;

    public EnableDialogClickListener(MyAppDiscountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.v.discountSwitch.setEnabled(true);
        this.owner.v.discountSwitch.setChecked(true);
        this.owner.refreshDiscountView();
    }
}
