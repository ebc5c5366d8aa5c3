package app.checkout;

import android.view.View;
import android.widget.AdapterView;

public class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Starts false; the spinner's first callback sets it instead of reloading.
     */
    public Boolean selectionSeen;
    public final InsightViewFragment settingsFragment;

    public ModeSpinnerListener(InsightViewFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
        selectionSeen = false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first selection event only marks the spinner as initialised.
        if (selectionSeen) {
            // Position 1 gives timeframe 2, position 2 gives timeframe 3; position 0 and any other
            // position give timeframe 1.
            if (position == 1) {
                settingsFragment.timeframe = 2;
            } else if (position == 2) {
                settingsFragment.timeframe = 3;
            } else {
                settingsFragment.timeframe = 1;
            }
            // The offset is reset before loadInsight redraws the chart.
            settingsFragment.views.pageLinkChart.setExtraBottomOffset(0);
            settingsFragment.loadInsight();
        } else {
            selectionSeen = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
