/*
 * Dialog button handler that disables the given menu item and then asks the edit fragment to save,
 * passing the item along.
 */
package app.myapp.layout;

import android.content.DialogInterface;
import android.view.MenuItem;

public class DeleteMenuItemListener implements DialogInterface.OnClickListener {
    public final MyAppLayoutEditFragment fragment;
    public final MenuItem menuItem;

    public DeleteMenuItemListener(MyAppLayoutEditFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Disabled first, so another tap cannot start a second save while this one runs.
        menuItem.setEnabled(false);
        fragment.saveWithPremiumCheck(menuItem);
    }
}
