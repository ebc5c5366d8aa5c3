/*
 * Reacts to a change in the message-filter radio group. It logs a select event to analytics, named
 * after the checked button's resource entry name. It then passes that button's index within the
 * group to the fragment as the message type.
 */
package app.inbox;

import android.view.View;
import android.widget.RadioGroup;

import app.analytics.AnalyticsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final MessageHeaderFragment fragment;


    public FilterCheckedListener(MessageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // fragment not attached
        if (fragment.getContext() == null) return;

        // get selected filter
        int id = fragment.views.toggle.getCheckedRadioButtonId();
        // Reads the checked id back from the group rather than using checkedId, then finds the
        // matching child view.
        View checkedButton = fragment.views.toggle.findViewById(id);

        // log to analytics
        FirebaseAnalytics analytics = fragment.analytics;
        String label = fragment.getResources().getResourceEntryName(id);
        AnalyticsLogger.logSelect(analytics, label, MessageHeaderFragment.TAG);

        // activate chosen filter
        int position = fragment.views.toggle.indexOfChild(checkedButton);
        fragment.setMessageType(position);

    }

}
