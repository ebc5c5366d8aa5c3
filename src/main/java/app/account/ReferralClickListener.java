/*
 * Opens the membership referral screen on click, after logging the click with the view's resource
 * entry name and the profile fragment's tag.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipReferralActivity;

import app.analytics.AnalyticsLogger;

public class ReferralClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 profileFragment;

    public ReferralClickListener(AccountProfileFragment2 fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName throws if the clicked view has no valid id resource, so the view
        // needs an id set in its layout.
        AnalyticsLogger.logClick(profileFragment.analytics, profileFragment.getResources().getResourceEntryName(v.getId()), AccountProfileFragment2.TAG);
        Intent i = new Intent(profileFragment.getContext(), MembershipReferralActivity.class);
        profileFragment.startActivity(i);
    }
}
