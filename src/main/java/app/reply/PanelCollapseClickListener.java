/*
 * Collapses the fragment's static sliding panel when the panel's fade area is clicked; the owner
 * argument is ignored.
 */
package app.reply;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelCollapseClickListener implements View.OnClickListener {
    public PanelCollapseClickListener(ReplyHeaderUpdateFormFragment owner) {
    }

    @Override
    public void onClick(View view) {
        ReplyHeaderUpdateFormFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
