/*
 * Click handler for the no-connection button. It logs the click under the view's resource entry
 * name and the fragment's screen tag, then retries the feed load.
 */
package app.melsanor;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class ReloadClickListener implements View.OnClickListener {
    public final MelsaNorFragment fragment;

    public ReloadClickListener(MelsaNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), MelsaNorFragment.TAG);
        fragment.loadFeed();
    }
}
