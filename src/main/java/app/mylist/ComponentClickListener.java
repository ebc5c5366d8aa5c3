/*
 * Applies a tapped component to the edited item, clears its parent selection, rebinds the form and
 * closes the picker dialog.
 */
package app.mylist;

import android.view.View;

import app.model.ScreenComponent;

public class ComponentClickListener implements View.OnClickListener {
    public final ComponentAdapter adapter;
    public final ScreenComponent item;

    public ComponentClickListener(ComponentAdapter adapter, ScreenComponent item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.component.componentUniqueId = item.uniqueId;
        adapter.component.componentName = item.name;
        // Parent id and name are cleared whenever a component is chosen, so a submenu choice made
        // earlier does not remain attached to the new component.
        adapter.component.parentUniqueId = null;
        adapter.component.parentName = null;
        // Rebind runs after all four fields are set, so the form shows the complete new selection.
        adapter.callback.bindFormData();

        adapter.navigator.dismiss();
    }
}
