/*
 * Click handler that sets the sliding panel in the owning DriverIconFragment's binding to
 * COLLAPSED on every click, whatever state the panel was in.
 */
package app.myapp3;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ExpandPanelClickListener implements View.OnClickListener {

    public final DriverIconFragment owner;

    public ExpandPanelClickListener(DriverIconFragment c) {
        owner = c;
    }

    @Override
    public void onClick(View view) {
        owner.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); }
}
