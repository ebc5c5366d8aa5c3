/*
 * Maps the settings toggle to the border setting, 1 for checked and 0 for unchecked. If
 * MyAppLayoutActivity is showing the edit fragment, that fragment redraws its item decorations.
 */
package app.myapp.layout;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class GridToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final LayoutSettingsFragment settingsFragment;

    public GridToggleCheckedListener(LayoutSettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            settingsFragment.settings.borderType = 1;
        } else {
            settingsFragment.settings.borderType = 0;
        }
        // The setting is stored before the refresh, so refreshItemDecor reads the new value.
        if (settingsFragment.getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity act = (MyAppLayoutActivity) settingsFragment.getActivity();
            if (act.fragment instanceof MyAppLayoutEditFragment) {
                MyAppLayoutEditFragment editFragment = (MyAppLayoutEditFragment) act.fragment;
                editFragment.refreshItemDecor();

            }
        }
    }

}
