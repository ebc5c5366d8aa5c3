/*
 * Second entry point to profile editing with the same steps as the edit button: the click is
 * logged to Firebase Analytics by view entry name under AccountProfileFragment2's TAG, and
 * AccountProfileUpdateAct is started for a result with code 170.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.account.AccountProfileUpdateAct;

import app.analytics.AnalyticsLogger;

public class ProfileEditMenuClickListener implements View.OnClickListener
{
    public final AccountProfileFragment2 accountFragment;

    public ProfileEditMenuClickListener(AccountProfileFragment2 fragment)
    {
        this.accountFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Logging button click event
        FirebaseAnalytics analytics = accountFragment.analytics;
        // The clicked view needs a resource id here, or getResourceEntryName throws
        // Resources.NotFoundException.
        String resourceEntryName = accountFragment.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(analytics, resourceEntryName, AccountProfileFragment2.TAG);

        // Open Profile Activity
        Intent in = new Intent(accountFragment.getContext(), AccountProfileUpdateAct.class);
        // Because the fragment starts the activity, the fragment is what receives the result with
        // code 170.
        accountFragment.startActivityForResult(in, 170);
    }
}
