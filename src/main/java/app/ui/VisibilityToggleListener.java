/*
 * Shows the host form's vehicle-type layout while its typeCheck box is checked and hides it
 * otherwise.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DiscountFormDialog host;

    public VisibilityToggleListener(DiscountFormDialog host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads typeCheck directly instead of the callback's checked flag, so the result follows
        // typeCheck whichever button fires.
        if (host.views.typeCheck.isChecked()) {
            host.views.typeVehicleLayout.setVisibility(View.VISIBLE);
        } else {
            host.views.typeVehicleLayout.setVisibility(View.GONE);
        }
    }
}
