/*
 * Logs a click under the clicked view's resource entry name and opens a membership dialog. The
 * dialog is filled with the user's platinum, gold, silver and premium flags and dates, and is
 * shown through the activity's support fragment manager.
 */
package app.account;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;
import app.ui.MembershipAccountDialog;

public class MembershipDialogClickListener implements View.OnClickListener {

	public final AccountProfileFragment2 fragment;

	public MembershipDialogClickListener(AccountProfileFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The view must have a resource ID, or getResourceEntryName throws
		// Resources.NotFoundException.
		String collection = fragment.getResources().getResourceEntryName(view.getId());
		AnalyticsLogger.logClick(fragment.analytics, collection, AccountProfileFragment2.TAG);

		MembershipAccountDialog dialog = new MembershipAccountDialog();
		// Each level is passed as a flag followed by its date, from the highest level to the
		// lowest.
		dialog.setAccountLevels(
			fragment.user.platinumFlag, fragment.user.platinumDate,
			fragment.user.goldFlag, fragment.user.goldDate,
			fragment.user.silverFlag, fragment.user.silverDate,
			fragment.user.premiumFlag, fragment.user.premiumDate);
		// The fragment's context is cast to AppCompatActivity, which must be the host type.
		dialog.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(),
			"membership_account");

		dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
	}

}
