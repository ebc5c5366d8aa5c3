/*
 * Copies a product checkbox's checked state into the SelectableOption it was bound to, which is
 * how selections reach the shared list.
 */
package app.partner.list;

import android.widget.CompoundButton;

import app.model.SelectableOption;

public class ProductCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SelectableOption item;

    public ProductCheckedListener(ProductAdapter adapter, SelectableOption item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        item.selected = isChecked;
    }
}
