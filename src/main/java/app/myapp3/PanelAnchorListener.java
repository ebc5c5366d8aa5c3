/*
 * Stops the driver icon screen's sliding panel from resting at its anchor point. Whenever the
 * panel enters ANCHORED, it is pushed straight on to EXPANDED.
 */
package app.myapp3;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelAnchorListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final DriverIconFragment fragment;

    public PanelAnchorListener(DriverIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Change panel to be expanded if anchored
        if (newState==SlidingUpPanelLayout.PanelState.ANCHORED)
            fragment.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Slide progress is not needed; only the state change above matters.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Do nothing
    }
}
