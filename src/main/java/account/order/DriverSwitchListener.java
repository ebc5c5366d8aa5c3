package account.order;

import android.widget.CompoundButton;

import app.model.Choice;

/**
 * Copies a row switch's state into Choice.visible, leaving the row's views alone.
 */
public class DriverSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final Choice driverType;

    public DriverSwitchListener(DriverTypeAdapter adapter, Choice driverType) {
        this.driverType = driverType;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the visible flag changes; active is owned by DriverCheckedListener.
        this.driverType.visible = isChecked;
    }
}
