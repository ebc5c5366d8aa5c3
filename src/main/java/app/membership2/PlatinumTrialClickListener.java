/*
 * Fills the pricing fragment's slide-up panel with the free-platinum offer when its control is
 * tapped, then wires the offer's two buttons. Like the bronze listener, it reaches the slider
 * container, text-view fields, platinum day count, analytics and the static pricingPanel through
 * the held PricingResponseListener's fragment. Continue asks the fragment for the trial activation
 * dialog, and cancel hides the panel.
 */
package app.membership2;

import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.analytics.AnalyticsLogger;

public class PlatinumTrialClickListener implements View.OnClickListener {

    public final PricingResponseListener holder;

    public PlatinumTrialClickListener(final PricingResponseListener holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(holder.fragment.analytics, holder.fragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
        // Emptying the slider first means a bronze offer shown earlier is replaced, not stacked
        // under this one.
        holder.fragment.sliderContent.removeAllViews();
        // attachToRoot is false, so the view gets sliderContent's layout params and is attached
        // once by addView.
        final View v = holder.fragment.getLayoutInflater().inflate(R.layout.membership_pricing_freeplatinum_content, holder.fragment.sliderContent, false);
        holder.fragment.sliderContent.addView(v);
        MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Each tap repoints these fragment fields at the new layout: silverPriceOldText to the
        // message, silverDiscountText to cancel, goldDiscountText to continue.
        holder.fragment.silverPriceOldText = (TextView) v.findViewById(R.id.membership_pricing_free_platinum_message);
        holder.fragment.silverDiscountText = (TextView) v.findViewById(R.id.membership_pricing_free_platinum_layout_cancel_button);
        holder.fragment.goldDiscountText = (TextView) v.findViewById(R.id.membership_pricing_free_platinum_layout_continue_button);
        // With freePlatinumDays 30, the message reads "<continue message> 30 <days>".
        holder.fragment.silverPriceOldText.setText(holder.fragment.getString(R.string.membership_pricing_free_platinum_continue_message) + " " + holder.fragment.freePlatinumDays + " " + holder.fragment.getString(R.string.membership_pricing_days));
        holder.fragment.goldDiscountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logClick(holder.fragment.analytics, holder.fragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
                // The platinum days go in the third argument with 0 in the second, the reverse of
                // the bronze call.
                holder.fragment.showTrialActivationDialog("trial_platinum", 0, holder.fragment.freePlatinumDays);
            }
        });
        holder.fragment.silverDiscountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logClick(holder.fragment.analytics, holder.fragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
                MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });
    }
}
