/*
 * Stores the tapped submenu item as the edited item's parent, leaving its component fields as they
 * are, then rebinds the form and closes the picker.
 */
package app.mylist;

import android.view.View;

import app.model.ShopItem;

public class SubmenuClickListener implements View.OnClickListener {
    public final SubmenuAdapter adapter;
    public final ShopItem item;

    public SubmenuClickListener(SubmenuAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.component.parentUniqueId = item.uniqueId;
        adapter.component.parentName = item.title;
        // Rebinding after both fields are set keeps the form from showing a half-updated parent.
        adapter.callback.bindFormData();

        adapter.navigator.dismiss();
    }
}
