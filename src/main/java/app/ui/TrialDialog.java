/*
 * Bottom sheet offering a membership trial for one tier. The caller sets tier and trialDays before
 * the sheet is shown. onCreateView then fills the icon, titles, messages and background colour for
 * tier 0 or 1 from string templates. The button hands this dialog to
 * MembershipActivationClickListener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import androidx.core.content.ContextCompat;
import app.membership2.SubscriptionFragment;

import java.util.Locale;

public class TrialDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * 0 selects the bronze icon, name and colour, and 1 selects platinum. Any other value leaves
     * the layout's own defaults in place.
     */
    public int tier;
    /**
     * Day count inserted into both the short message and the content message.
     */
    public int trialDays;
    public int tierCount;

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready for the colour lookups.
     */
    public Context context;
    public SubscriptionFragment membership;
    public TrialViews views;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.dialog_subscription_trial, container, false);
        // The holder is kept in a field and also stored as the root view's tag.
        view.setTag(views = new TrialViews(view));

        if (this.tier == 0) {
            views.trialIcon.setImageResource(R.drawable.ic_bronze);
            // The title template takes the tier name, and the message template takes the day
            // count; with 14 days, its placeholder is filled with 14.
            views.trialTitle.setText(String.format(Locale.getDefault(), getString(R.string.list_subscription_trial_title), getString(R.string.membership_pricing_bronze_title)));
            views.trialMessage.setText(String.format(Locale.getDefault(), getString(R.string.list_subscription_trial_message), this.trialDays));
            views.trialLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.subscriptionTrialBronze));

            views.trialContentTitle.setText(String.format(Locale.getDefault(), getString(R.string.subscription_trial_dialog_content_title), getString(R.string.membership_pricing_bronze_title)));
            // The content message takes two arguments in order: the tier name, then the days.
            views.trialContentMessage.setText(String.format(Locale.getDefault(), getString(R.string.subscription_trial_dialog_content_message), getString(R.string.membership_pricing_bronze_title), this.trialDays));

        } else if (this.tier == 1) {
            // Same sequence as the bronze branch, with the platinum icon, name and colour.
            views.trialIcon.setImageResource(R.drawable.ic_platinum);
            views.trialTitle.setText(String.format(Locale.getDefault(), getString(R.string.list_subscription_trial_title), getString(R.string.membership_pricing_platinum_title)));
            views.trialMessage.setText(String.format(Locale.getDefault(), getString(R.string.list_subscription_trial_message), this.trialDays));
            views.trialLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.subscriptionTrialPlatinum));

            views.trialContentTitle.setText(String.format(Locale.getDefault(), getString(R.string.subscription_trial_dialog_content_title), getString(R.string.membership_pricing_platinum_title)));
            views.trialContentMessage.setText(String.format(Locale.getDefault(), getString(R.string.subscription_trial_dialog_content_message), getString(R.string.membership_pricing_platinum_title), this.trialDays));
        }

        // The button's listener is set for every tier value, including unknown ones.
        views.trialButton.setOnClickListener(new MembershipActivationClickListener(this));

        return view;
    }

    /**
     * Finds the sheet's seven views once when the view is created.
     */
    public static class TrialViews {
        public final ImageView trialIcon;
        public final TextView trialTitle;
        public final TextView trialMessage;
        public final LinearLayout trialLayout;
        public final TextView trialContentTitle;
        public final TextView trialContentMessage;
        public final TextView trialButton;

        public TrialViews(View parent) {
            this.trialIcon = parent.findViewById(R.id.activation_trial_icon);
            this.trialTitle = parent.findViewById(R.id.activation_trial_title);
            this.trialMessage = parent.findViewById(R.id.activation_trial_message);
            this.trialLayout = parent.findViewById(R.id.activation_trial_layout);
            this.trialContentTitle = parent.findViewById(R.id.activation_trial_content_title);
            this.trialContentMessage = parent.findViewById(R.id.activation_trial_content_message);
            this.trialButton = parent.findViewById(R.id.activation_trial_button);
        }
    }
}
