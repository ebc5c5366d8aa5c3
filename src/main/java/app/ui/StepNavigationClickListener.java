/*
 * Closes the segment dialog, then clicks the activate layout when the plugin flag is 0 and the
 * segment count has reached numMax, and clicks the add button in every other case.
 */
package app.ui;

import android.view.View;

public class StepNavigationClickListener implements View.OnClickListener {
    public final SegmentDialog host;

    public StepNavigationClickListener(SegmentDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        // For example, numMax 3 with 3 segments and flag 0 activates, while 2 segments adds
        // another one.
        if (host.segmentData.pluginSegmentFlag == 0 && host.segmentData.numMax == host.segmentData.segments.size()) {
            host.dismiss();
            host.segmentCallback.views.activateLayout.performClick();
        } else {
            host.dismiss();
            host.segmentCallback.views.addButton.performClick();
        }
    }
}
