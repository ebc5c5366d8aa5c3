/*
 * Keeps the courier fragment's sliding panel out of its anchored state by collapsing it whenever
 * it arrives there. Slide offsets are ignored, and every other state change is left as is.
 */
package app.itemview;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CourierPanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final ItemViewCourierFragment fragment;

    public CourierPanelStateListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelSlide(View view, float v) {
        // do nothing
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // disable anchor state
        if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            this.fragment.views.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
