/*
 * Logs the tap on the view, named by its resource entry name and tagged with
 * MessageHeaderFragment.TAG, then has the fragment reload its first page; the view needs a
 * resource id.
 */
package app.inbox;

import android.view.View;

import app.analytics.AnalyticsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MessageRefreshClickListener implements View.OnClickListener {

    public final MessageHeaderFragment fragment;

    public MessageRefreshClickListener(MessageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FirebaseAnalytics analytics = fragment.analytics;
        String label = fragment.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(analytics, label, MessageHeaderFragment.TAG);

        fragment.reloadFirstPage();

    }
}
