/*
 * Logs an analytics click named after the clicked view's resource ID, then opens the membership
 * pricing screen for a result.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

import app.analytics.AnalyticsLogger;

public class MembershipClickListener implements View.OnClickListener {

	public final AccountProfileFragment2 fragment;

	public MembershipClickListener(AccountProfileFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String collection = fragment.getResources().getResourceEntryName(view.getId());
		AnalyticsLogger.logClick(fragment.analytics, collection, AccountProfileFragment2.TAG);

		Intent intent = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
		// The result comes back to this fragment's onActivityResult with request code 310, so any
		// handler there must check for that value.
		fragment.startActivityForResult(intent, 310);
	}
}
