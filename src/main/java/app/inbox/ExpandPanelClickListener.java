/*
 * Logs the click, then sets MainFragment's sliding panel to the collapsed state.
 */
package app.inbox;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.analytics.AnalyticsLogger;

public class ExpandPanelClickListener implements View.OnClickListener {
    public final MainFragment parent;

    public ExpandPanelClickListener(MainFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(parent.analytics,
                parent.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);
        // COLLAPSED is set on every click, whatever state the panel is in.
        parent.views.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
