/*
 * Passes every checked-state change of a compound button to the owning DriverSettingFragment,
 * which updates the waiting radius visibility, whatever the new value is.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class DriverToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DriverSettingFragment owner;

    public DriverToggleListener(DriverSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.updateWaitingRadiusVisibility();
    }
}
