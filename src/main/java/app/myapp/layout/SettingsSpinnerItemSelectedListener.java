/*
 * Stores the spinner position as the font type. If MyAppLayoutActivity is showing the edit
 * fragment, that fragment is asked to refresh its decorations.
 */
package app.myapp.layout;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class SettingsSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LayoutSettingsFragment settingsFragment;

    public SettingsSpinnerItemSelectedListener(LayoutSettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Spinner also calls onItemSelected when a selection is set initially. Comparing with the
        // stored value skips the refresh when the position has not changed, for example the first
        // call after the spinner is set to the saved font.
        if (settingsFragment.settings.fontType != i) {
            settingsFragment.settings.fontType = i;
            if (settingsFragment.getActivity() instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) settingsFragment.getActivity();
                if (act.fragment instanceof MyAppLayoutEditFragment) {
                    MyAppLayoutEditFragment editFragment = (MyAppLayoutEditFragment) act.fragment;
                    editFragment.refreshDecorations();

                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
