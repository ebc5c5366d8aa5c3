/*
 * Shows a yes/no prompt for activating a free trial of the dialog's trialDays. Texts and listeners
 * are chosen by tier: 0 is the bronze offer, 1 is the platinum offer, and any other tier shows
 * nothing.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

public class MembershipActivationClickListener implements View.OnClickListener {
    public final TrialDialog fragment;

    public MembershipActivationClickListener(TrialDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int packageType = fragment.tier;
        int duration = fragment.trialDays;
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(fragment.context);
        if (packageType == 0) {
            dialog_builder.setTitle(fragment.getString(R.string.membership_pricing_free_bronze_activation_title));
            // The message joins the localized text, the day count and the unit, e.g. a 14-day
            // trial reads "<text> 14 <days> ? ".
            dialog_builder.setMessage(fragment.getString(R.string.membership_pricing_free_bronze_activation_message) + " " + duration + " " + fragment.getString(R.string.membership_pricing_days) + " ? ");
            // The positive listener receives the duration, so activation uses the same day count
            // the prompt showed.
            dialog_builder.setPositiveButton(fragment.getString(R.string.membership_pricing_dialog_yes), new MembershipActivationDialogListener(fragment, duration));
            dialog_builder.setNegativeButton(fragment.getString(R.string.membership_pricing_dialog_no), new MembershipDeclineDismissListener(fragment));
            AlertDialog dialog = dialog_builder.create();
            dialog.show();
        } else if (packageType == 1) {
            dialog_builder.setTitle(fragment.getString(R.string.membership_pricing_free_platinum_activation_title));
            dialog_builder.setMessage(fragment.getString(R.string.membership_pricing_free_platinum_activation_message) + " " + duration + " " + fragment.getString(R.string.membership_pricing_days) + " ? ");
            dialog_builder.setPositiveButton(fragment.getString(R.string.membership_pricing_dialog_yes), new FreePlatinumDialogListener(fragment, duration));
            // Each branch builds its own dialog; only the title, message and listener classes
            // differ.
            dialog_builder.setNegativeButton(fragment.getString(R.string.membership_pricing_dialog_no), new DismissRetryDialogListener(fragment));
            AlertDialog dialog = dialog_builder.create();
            dialog.show();
        }
    }
}
