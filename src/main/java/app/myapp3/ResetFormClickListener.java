package app.myapp3;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.welvevex.buataplikasiandroid.R;

public class ResetFormClickListener implements View.OnClickListener {
    public final ApiProvider owner;

    public ResetFormClickListener(ApiProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectedIndex = -1;
        this.owner.selectedItem = null;
        this.owner.views.iconView.setImageResource(R.drawable.ic_card_image);
        this.owner.views.nameField.setText(null);
        this.owner.views.numberField.setText(null);
        this.owner.views.expiryField.setText(null);
        this.owner.views.container.setVisibility(View.GONE);
        this.owner.views.checkBox.setChecked(false);
        this.owner.views.bottomPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
