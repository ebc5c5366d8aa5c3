/*
 * Maps the chosen spinner position to the insight fragment's timeframe, resets the chart's extra
 * bottom offset and reloads insight data. selectionSeen starts false, so only the first callback
 * is swallowed.
 */
package app.checkout;

import android.view.View;
import android.widget.AdapterView;

public class TimePeriodSpinnerListener implements AdapterView.OnItemSelectedListener {
    public Boolean selectionSeen;
    public final InsightViewFragment insightFragment;

    public TimePeriodSpinnerListener(InsightViewFragment insightFragment) {
        this.insightFragment = insightFragment;
        selectionSeen = false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first selection event only marks the spinner as initialised.
        if (selectionSeen) {
            // Position 1 gives timeframe 2, position 2 gives 3, and position 0 or any other value
            // gives 1.
            if (position == 1) {
                insightFragment.timeframe = 2;
            } else if (position == 2) {
                insightFragment.timeframe = 3;
            } else {
                insightFragment.timeframe = 1;
            }
            // The offset is set before loadInsight, so the reload draws with an offset of 0.
            insightFragment.views.pageLinkChart.setExtraBottomOffset(0);
            insightFragment.loadInsight();
        } else {
            selectionSeen = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
