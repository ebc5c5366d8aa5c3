/*
 * Click listener that logs a tap under AccountHelpFragment's tag by the clicked view's id name,
 * then rebuilds the help tabs.
 */
package app.account;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class HelpTabsReloadClickListener implements View.OnClickListener {

    public final AccountHelpFragment fragment;

    public HelpTabsReloadClickListener(AccountHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view needs an id resource, since getResourceEntryName looks up its entry
        // name.
        AnalyticsLogger.logClick(
                fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()),
                AccountHelpFragment.TAG
        );
        // Builds the tabs again after logging.
        fragment.setupTabs();
    }
}
