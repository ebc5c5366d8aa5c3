/*
 * Handles a click in the profile fragment by logging it to analytics with the view's resource
 * entry name and the fragment tag, then showing a short verify-success toast.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;

public class VerifySuccessClickListener implements View.OnClickListener {

    public final AccountProfileFragment2 fragment;

    public VerifySuccessClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FirebaseAnalytics analytics = fragment.analytics;
        // The clicked view needs a resource id, because getResourceEntryName throws
        // Resources.NotFoundException for an id it cannot resolve, such as a view with no id.
        String eventId = fragment.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(analytics, eventId, AccountProfileFragment2.TAG);

        Toast.makeText(
                fragment.getContext(), R.string.account_profile_fragment_verify_success_message,
                Toast.LENGTH_SHORT).show();
    }
}
