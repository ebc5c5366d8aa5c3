/*
 * Click handler that logs the tapped view's resource entry name to Firebase Analytics under
 * AccountProfileFragment2's TAG, then opens AccountProfileUpdateAct for a result with request code
 * 170.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.account.AccountProfileUpdateAct;

import app.analytics.AnalyticsLogger;

public class ProfileEditClickListener implements View.OnClickListener
{
    public final AccountProfileFragment2 accountFragment;

    public ProfileEditClickListener(AccountProfileFragment2 accountFragment)
    {
        this.accountFragment = accountFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Logging button click event
        FirebaseAnalytics analytics = accountFragment.analytics;
        // getResourceEntryName throws Resources.NotFoundException when the clicked view's id is
        // not a resource, for example View.NO_ID.
        String resourceEntryName = accountFragment.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(analytics, resourceEntryName, AccountProfileFragment2.TAG);

        // Open Profile Activity
        Intent in = new Intent(accountFragment.getContext(), AccountProfileUpdateAct.class);
        // The activity is started from the fragment, so the fragment's own onActivityResult
        // receives the result with code 170.
        accountFragment.startActivityForResult(in, 170);
    }
}
