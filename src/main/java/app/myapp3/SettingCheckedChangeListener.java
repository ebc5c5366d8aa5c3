/*
 * Calls the fragment's driver-form visibility update on every checked change of the watched
 * button; the new checked value is not passed on.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DriverSettingFragment fragment;

    public SettingCheckedChangeListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String LOG_TAG = DriverSettingFragment.TAG;
        fragment.updateDriverFormVisibility();
    }
}
