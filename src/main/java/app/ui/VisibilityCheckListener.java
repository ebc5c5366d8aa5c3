/*
 * Shows the dialog's message-type group while the switch is checked and hides it when unchecked.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InterfaceUserDialog owner;

    public VisibilityCheckListener(InterfaceUserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.views.showMessageTypeGroup.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the group's space in the layout.
            owner.views.showMessageTypeGroup.setVisibility(View.GONE);
        }
    }
}
