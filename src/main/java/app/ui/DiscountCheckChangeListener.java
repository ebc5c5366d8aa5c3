package app.ui;

import android.widget.CompoundButton;

public class DiscountCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final DiscountFormDialog2 owner;

    public DiscountCheckChangeListener(DiscountFormDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        final DiscountFormDialog2 fragment = this.owner;
        if (fragment.holder.typeCheckBox.isChecked()) {
            fragment.holder.vehicleTypeLayout.setVisibility(0);
        } else {
            fragment.holder.vehicleTypeLayout.setVisibility(8);
        }
    }
}
