/*
 * Same behaviour as the banner listener, bound to the membership button: logs the tap and opens
 * the membership dialog with the user's flag and date for platinum, gold, silver and premium, in
 * that order.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.analytics.AnalyticsLogger;
import app.ui.MembershipAccountDialog;

public class MembershipButtonClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public MembershipButtonClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), AccountProfileFragment2.TAG);

        MembershipAccountDialog dialog = new MembershipAccountDialog();
        dialog.setAccountLevels(
                fragment.user.platinumFlag,
                fragment.user.platinumDate,
                fragment.user.goldFlag,
                fragment.user.goldDate,
                fragment.user.silverFlag,
                fragment.user.silverDate,
                fragment.user.premiumFlag,
                fragment.user.premiumDate);
        // Requires the fragment's context to be an AppCompatActivity; any other context makes the
        // cast throw before the dialog appears.
        dialog.show(((androidx.appcompat.app.AppCompatActivity) fragment.getContext()).getSupportFragmentManager(), "membership_account");
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
    }
}
