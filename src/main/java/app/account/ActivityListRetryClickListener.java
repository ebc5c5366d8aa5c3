/*
 * Retry button handler for ActivityListFragment: logs the click under the view's resource entry
 * name, then rebuilds the tabs before refreshing the current one.
 */
package app.account;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class ActivityListRetryClickListener implements View.OnClickListener {

    public final ActivityListFragment fragment;

    public ActivityListRetryClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName throws Resources.NotFoundException when the clicked view has no id.
        String elementId = fragment.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(fragment.analytics, elementId, ActivityListFragment.TAG);
        fragment.setupTabs();
        fragment.refreshCurrentTab();
    }
}
