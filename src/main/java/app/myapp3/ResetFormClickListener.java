/*
 * Clears the owner's icon edit form. It drops the selection (position -1, no icon), restores the
 * placeholder image, empties the name, operator and commission fields, unchecks avoid tolls, hides
 * the edit layout and expands the sliding panel.
 */
package app.myapp3;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.welvevex.buataplikasiandroid.R;

public class ResetFormClickListener implements View.OnClickListener {
    public final DriverIconFragment owner;

    public ResetFormClickListener(DriverIconFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectedPosition = -1;
        this.owner.selectedIcon = null;
        this.owner.binding.iconImage.setImageResource(R.drawable.ic_card_image);
        this.owner.binding.nameText.setText(null);
        this.owner.binding.operatorText.setText(null);
        this.owner.binding.commissionText.setText(null);
        this.owner.binding.editLayout.setVisibility(View.GONE);
        this.owner.binding.avoidTollsSwitch.setChecked(false);
        this.owner.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
