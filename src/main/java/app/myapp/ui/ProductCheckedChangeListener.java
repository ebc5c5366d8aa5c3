/*
 * Writes a checkbox's checked state straight into a SelectableOption's selected flag; the adapter
 * argument is not kept.
 */
package app.myapp.ui;

import android.widget.CompoundButton;

import app.model.SelectableOption;

public class ProductCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final SelectableOption item;

    public ProductCheckedChangeListener(SearchProductAdapter adapter, SelectableOption item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        item.selected = isChecked;
    }
}
