/*
 * Logs each click by the view's resource entry name under the dashboard tag, then refreshes the
 * dashboard's app state.
 */
package app.myapp3;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class ViewClickLogger implements View.OnClickListener{

    public final MyAppDashboardFragment fragment;

    public ViewClickLogger(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // getResourceEntryName throws if the clicked view has no resource id.
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), MyAppDashboardFragment.TAG);
        fragment.refreshAppState();
    }
}
