/*
 * Deferred task for DriverIconFragment that re-enables a button and hides the fragment's
 * sliding-up panel. It touches views, so it must run on the UI thread; whoever posts it decides
 * when.
 */
package app.myapp3;

import android.widget.Button;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class HidePanelRunnable implements Runnable {
    public final DriverIconFragment parentFragment;
    public final Button button;

    public HidePanelRunnable(DriverIconFragment iconFragment, Button button) {
        parentFragment = iconFragment;
        this.button = button;
    }

    @Override
    public void run() {
        button.setEnabled(true);
        parentFragment.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
