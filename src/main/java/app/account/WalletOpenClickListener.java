/*
 * Click handler that logs the tapped view's entry name to Firebase Analytics under
 * AccountProfileFragment2's TAG, then opens AccountWalletActivity from the fragment with request
 * code 217, so the wallet screen's result is delivered to that fragment.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletActivity;

import app.analytics.AnalyticsLogger;

public class WalletOpenClickListener implements View.OnClickListener
{
    public final AccountProfileFragment2 accountFragment;

    public WalletOpenClickListener(AccountProfileFragment2 fragment)
    {
        this.accountFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Logging button click event
        FirebaseAnalytics analytics = accountFragment.analytics;
        // Needs the clicked view to have a resource id, or getResourceEntryName throws.
        String resourceEntryName = accountFragment.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(analytics, resourceEntryName, AccountProfileFragment2.TAG);

        // Open Wallet Activity
        Intent in = new Intent(accountFragment.getContext(), AccountWalletActivity.class);
        accountFragment.startActivityForResult(in, 217);
    }
}
