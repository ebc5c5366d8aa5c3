/*
 * Reacts to the driver switch by calling the fragment's static toggle handler with the fragment
 * held here, plus an extra refresh of the feature buttons when the switch turns off.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class DriverSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppDriverFragment owner;
    public DriverSwitchCheckedListener(MyAppDriverFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // onDriverToggle runs for both states. updateFeatureButtons runs only after an uncheck.
        if (state == false) {
            MyAppDriverFragment.onDriverToggle(this.owner);
            this.owner.updateFeatureButtons();
        } else {
            MyAppDriverFragment.onDriverToggle(this.owner);
        }
    }
}
