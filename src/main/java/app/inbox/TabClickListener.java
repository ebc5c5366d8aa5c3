/*
 * Loads the next page of messages on a click. The click is logged to analytics under the clicked
 * view's resource entry name, then currentPage goes up by one before loadMessages runs.
 */
package app.inbox;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class TabClickListener implements View.OnClickListener {

    public final MessageHeaderFragment fragment;

    public TabClickListener(MessageHeaderFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must have an id defined as a resource; otherwise getResourceEntryName
        // throws Resources.NotFoundException.
        String resourceEntryName = this.fragment.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(this.fragment.analytics, resourceEntryName, MessageHeaderFragment.TAG);
        this.fragment.currentPage++;
        this.fragment.loadMessages();
    }
}
