/*
 * Writes a check box's new state into the SelectableOption it was built with, so the option's
 * selected flag mirrors the box after every toggle.
 */
package app.admin.product;

import android.widget.CompoundButton;

import app.model.SelectableOption;

public class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SelectableOption option;

    public ProductCheckListener(ProductAdapter productAdapter, SelectableOption selectableOption) {
        this.option = selectableOption;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.option.selected = isChecked;
    }
}
