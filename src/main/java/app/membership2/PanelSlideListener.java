/*
 * Turns an ANCHORED pricing panel into EXPANDED, so the panel never stays at its anchor point;
 * slide offsets are ignored.
 */
package app.membership2;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public PanelSlideListener(final MembershipPricingFragment fragment) {

    }

    @Override
    public void onPanelSlide(final View panel, final float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(final View panel, final SlidingUpPanelLayout.PanelState previousState, final SlidingUpPanelLayout.PanelState newState) {
        // Setting the state here causes another state-change callback with EXPANDED; that callback
        // does nothing, because only ANCHORED triggers a change.
        if(newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
