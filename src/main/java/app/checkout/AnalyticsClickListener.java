/*
 * Handles a click for a WebFragment. It logs the click under the clicked view's resource entry
 * name and the fragment's TAG, then asks the fragment to reload its web list.
 */
package app.checkout;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class AnalyticsClickListener implements View.OnClickListener {
    public final WebFragment owner;

    public AnalyticsClickListener(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName throws if the clicked view has no id.
        AnalyticsLogger.logClick(owner.analytics, owner.getResources().getResourceEntryName(v.getId()), WebFragment.TAG);
        owner.loadWebList();
    }
}
