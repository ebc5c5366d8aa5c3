/*
 * Checked-change listener that calls the owner's updateDenyRadiusVisibility on every toggle,
 * whatever the new checked state is.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ToggleRefreshListener implements CompoundButton.OnCheckedChangeListener {
    public final DriverSettingFragment owner;

    public ToggleRefreshListener(DriverSettingFragment f) {
        owner = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateDenyRadiusVisibility();
    }
}
