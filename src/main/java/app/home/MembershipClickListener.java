/*
 * Handles the home screen's membership button. It first logs the tap to analytics, using the
 * clicked view's resource entry name and the home fragment's tag, then opens the membership
 * pricing screen for a result through the fragment.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

import app.analytics.AnalyticsLogger;

public class MembershipClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public MembershipClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(v.getId()), HomeFragment.TAG);

        Intent pricingIntent = new Intent(this.fragment.getContext(), MembershipPricingNewActivity.class);
        // 310 is the request code of the membership pricing screen
        this.fragment.startActivityForResult(pricingIntent, 310);
    }
}
