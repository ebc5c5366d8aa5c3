/*
 * Tells the driver settings fragment to recompute the customer-max visibility whenever the watched
 * check box changes.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class CheckedUpdateListener implements CompoundButton.OnCheckedChangeListener {
    public final DriverSettingFragment owner;
    public CheckedUpdateListener(DriverSettingFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        this.owner.updateCustomerMaxVisibility();
    }
}
