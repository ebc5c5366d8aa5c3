/*
 * Logs the tap under the referral fragment's tag and opens MembershipListReferralActivity with an
 * intent that carries no extras.
 */
package app.membership2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipListReferralActivity;

import app.analytics.AnalyticsLogger;

public class OpenReferralListClickListener implements View.OnClickListener {

    public final MembershipReferralFragment fragment;

    public OpenReferralListClickListener(MembershipReferralFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), MembershipReferralFragment.TAG);
        Intent listIntent = new Intent(fragment.getContext(), MembershipListReferralActivity.class);
        // Started through the fragment's context, which requires the fragment to be attached when
        // tapped.
        fragment.getContext().startActivity(listIntent);
    }
}
