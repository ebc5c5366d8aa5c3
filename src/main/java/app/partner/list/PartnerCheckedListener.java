/*
 * Copies a courier checkbox's checked state into the ShippingOption it was bound to, which is how
 * selections reach the shared list.
 */
package app.partner.list;

import android.widget.CompoundButton;

import app.model.ShippingOption;

public class PartnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ShippingOption item;

    public PartnerCheckedListener(PartnerAdapter adapter, ShippingOption item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        item.selected = isChecked;
    }
}
