/*
 * Click handler that logs the click to analytics under the clicked view's resource entry name. It
 * then opens the sign-in screen for a result when the session is not logged in. A logged-in user
 * gets only the analytics event.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

public class SignInRequiredClickListener implements View.OnClickListener {

    public final MessageHeaderFragment fragment;

    public SignInRequiredClickListener(MessageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FirebaseAnalytics analytics = fragment.analytics;
        // The clicked view needs a resource id; getResourceEntryName throws for a view without
        // one.
        String label = fragment.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(analytics, label, MessageHeaderFragment.TAG);

        if (!fragment.session.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);
            // Started from the fragment, so the fragment's onActivityResult receives the result
            // with request code 1.
            fragment.startActivityForResult(intent, 1);
        }

    }
}
