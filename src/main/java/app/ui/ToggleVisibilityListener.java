/*
 * Shows the partner print footer layout and its warning when the switch is checked, and hides both
 * when it is unchecked. GONE also removes the space they take in the layout. owner.views must
 * exist before the first change arrives.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSettingDialog owner;

    public ToggleVisibilityListener(final OrderSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.owner.views.partnerPrintFooterLayout.setVisibility(View.VISIBLE);
            this.owner.views.partnerPrintWarning.setVisibility(View.VISIBLE);
        } else {
            this.owner.views.partnerPrintFooterLayout.setVisibility(View.GONE);
            this.owner.views.partnerPrintWarning.setVisibility(View.GONE);
        }
    }
}
