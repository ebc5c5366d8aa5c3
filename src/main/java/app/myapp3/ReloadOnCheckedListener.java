/*
 * Refreshes the owner's navigation layouts whenever the switch changes, in either direction. The
 * new checked state is not read.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ReloadOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppAdminFragment owner;

    public ReloadOnCheckedListener(MyAppAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateNavigationLayouts();
    }
}
