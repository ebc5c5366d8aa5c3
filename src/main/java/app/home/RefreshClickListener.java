/*
 * Logs the tap under the view's resource entry name, then asks HomeFragment to reload its home
 * data, the same reload that pull-to-refresh triggers.
 */
package app.home;

import android.view.View;
import app.analytics.AnalyticsLogger;

public class RefreshClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        // Reload home data
        fragment.loadHomeData();
    }
}
