/*
 * Writes the settings seek bar's value into the column count. If MyAppLayoutActivity is showing
 * the edit fragment, that fragment is asked to rebuild its layout manager.
 */
package app.myapp.layout;

import android.widget.SeekBar;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import java.util.Locale;

public class GridSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LayoutSettingsFragment settingsFragment;

    public GridSeekBarListener(LayoutSettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Zero is not accepted: the progress is pushed back to 1. That change calls this listener
        // again with i = 1, which stores 1 and updates the label.
        if (i == 0) {
            settingsFragment.views.colNumSeekBar.setProgress(1);
        } else {
            settingsFragment.settings.colNum = i;
            settingsFragment.views.colNumText.setText(String.format(Locale.getDefault(), "Grid %d", i));
        }

        // Runs for every change, including the zero case. Other activities or fragments get no
        // refresh.
        if (settingsFragment.getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity act = (MyAppLayoutActivity) settingsFragment.getActivity();
            if (act.fragment instanceof MyAppLayoutEditFragment) {
                MyAppLayoutEditFragment editFragment = (MyAppLayoutEditFragment) act.fragment;
                editFragment.setupLayoutManager();

            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
