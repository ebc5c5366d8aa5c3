/*
 * Forwards every checked change of the button it is attached to into
 * DriverSettingFragment.updateAdjustRangeVisibility, ignoring the new value passed in.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class TabCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DriverSettingFragment fragment;

    public TabCheckedChangeListener(DriverSettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateAdjustRangeVisibility();
    }
}
