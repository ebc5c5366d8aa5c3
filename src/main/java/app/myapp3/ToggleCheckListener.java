/*
 * Calls the owning MyAppWelbeMexFragment's updateFlagVisibility on every checked-state change of
 * the compound button, whatever the new value.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppWelbeMexFragment owner;

    public ToggleCheckListener(MyAppWelbeMexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.updateFlagVisibility();
    }
}
