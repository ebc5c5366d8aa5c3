/*
 * Shows the vehicle type row of a discount form while its type checkbox is ticked and removes it
 * otherwise, on each check change.
 */
package app.ui;

import android.widget.CompoundButton;

public class DiscountCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final DiscountEditDialog owner;

    public DiscountCheckChangeListener(DiscountEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        final DiscountEditDialog fragment = this.owner;
        // Reads the checkbox itself instead of the isChecked argument; GONE also frees the row's
        // space in the layout.
        if (fragment.holder.typeCheckBox.isChecked()) {
            fragment.holder.vehicleTypeLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            fragment.holder.vehicleTypeLayout.setVisibility(android.view.View.GONE);
        }
    }
}
