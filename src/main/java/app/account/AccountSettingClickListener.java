/*
 * Handles a click in the profile fragment by logging it to analytics under the clicked view's
 * resource entry name and the fragment's tag, then opening the account setting screen for a
 * result.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.account.AccountSettingAct;

import app.analytics.AnalyticsLogger;

public class AccountSettingClickListener implements View.OnClickListener {

    public final AccountProfileFragment2 fragment;

    public AccountSettingClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FirebaseAnalytics analytics = fragment.analytics;
        // The clicked view needs a resource id, because getResourceEntryName throws
        // Resources.NotFoundException for an id it cannot resolve.
        String eventId = fragment.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(analytics, eventId, AccountProfileFragment2.TAG);

        Intent intent = new Intent(fragment.getContext(), AccountSettingAct.class);
        // Because the fragment starts the activity, its own onActivityResult receives the result
        // for request code 171.
        fragment.startActivityForResult(intent, 171);
    }
}
