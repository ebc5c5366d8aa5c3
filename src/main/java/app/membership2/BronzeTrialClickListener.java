/*
 * Fills the pricing fragment's slide-up panel with the free-bronze offer when its control is
 * tapped, then wires the offer's two buttons. All state is reached through the
 * PricingResponseListener passed in: its fragment supplies the slider container, the text-view
 * fields, the bronze day count, analytics, and the static pricingPanel shared with the other panel
 * listeners. Continue opens the fragment's trial activation dialog, and cancel hides the panel.
 */
package app.membership2;

import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.analytics.AnalyticsLogger;

public class BronzeTrialClickListener implements View.OnClickListener {

    public final PricingResponseListener holder;

    public BronzeTrialClickListener(final PricingResponseListener holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(holder.fragment.analytics, holder.fragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
        // Clearing first keeps exactly one inflated offer in the slider, so a tap after the
        // platinum offer replaces it rather than stacking under it.
        holder.fragment.sliderContent.removeAllViews();
        // Inflating with attachToRoot false and then calling addView attaches the layout once,
        // using sliderContent's layout params.
        final View v = holder.fragment.getLayoutInflater().inflate(R.layout.membership_pricing_freebronze_content, holder.fragment.sliderContent, false);
        holder.fragment.sliderContent.addView(v);
        MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // These fragment fields are overwritten on every tap, so they always point at views of the
        // newest inflated layout: platinumDiscountText to the message, premiumPriceOldText to
        // cancel, premiumDiscountText to continue.
        holder.fragment.platinumDiscountText = (TextView) v.findViewById(R.id.membership_pricing_free_bronze_message);
        holder.fragment.premiumPriceOldText = (TextView) v.findViewById(R.id.membership_pricing_free_bronze_layout_cancel_button);
        holder.fragment.premiumDiscountText = (TextView) v.findViewById(R.id.membership_pricing_free_bronze_layout_continue_button);
        // With freePremiumDays 7, the message reads "<continue message> 7 <days>".
        holder.fragment.platinumDiscountText.setText(holder.fragment.getString(R.string.membership_pricing_free_bronze_continue_message) + " " + holder.fragment.freePremiumDays + " " + holder.fragment.getString(R.string.membership_pricing_days));
        holder.fragment.premiumDiscountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logClick(holder.fragment.analytics, holder.fragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
                // The bronze days go in the second argument and 0 in the third, the reverse of the
                // platinum listener.
                holder.fragment.showTrialActivationDialog("trial_bronze", holder.fragment.freePremiumDays, 0);
            }
        });
        holder.fragment.premiumPriceOldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logClick(holder.fragment.analytics, holder.fragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
                MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });
    }
}
