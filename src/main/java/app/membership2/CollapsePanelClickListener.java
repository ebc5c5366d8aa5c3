/*
 * Logs the tap under the pricing fragment's tag and collapses the static pricingPanel; the
 * fragment is held only for analytics and resources.
 */
package app.membership2;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.analytics.AnalyticsLogger;

public class CollapsePanelClickListener implements View.OnClickListener {

    public final MembershipPricingFragment pricingFragment;

    public CollapsePanelClickListener(final MembershipPricingFragment pricingFragment) {
        this.pricingFragment = pricingFragment;
    }


    @Override
    public void onClick(View view) {
        // The tapped view must have a resource id, because getResourceEntryName throws
        // Resources.NotFoundException for an id it cannot resolve.
        AnalyticsLogger.logClick(pricingFragment.analytics, pricingFragment.getResources().getResourceEntryName(view.getId()), MembershipPricingFragment.TAG);
        MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
