/*
 * Forwards every change of the admin switch to the fragment's static handler.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class AdminSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppAdminFragment owner;

    public AdminSwitchCheckedListener(MyAppAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            // Only when the switch turns off are the navigation layouts refreshed, and only after
            // the handler has run.
            MyAppAdminFragment.handleAdminSwitchClick(this.owner);
            this.owner.updateNavigationLayouts();
            return;
        }
        MyAppAdminFragment.handleAdminSwitchClick(this.owner);
    }
}
