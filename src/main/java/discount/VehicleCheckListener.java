/*
 * Shows the vehicle layout while the vehicle check box is ticked and hides it when the box is
 * cleared.
 */
package discount;

import android.view.View;
import android.widget.CompoundButton;

public class VehicleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DiscountEditFormFragment fragment;

    public VehicleCheckListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box's own state is read instead of the isChecked argument, and the two agree because
        // only this box fires the event, including when populateForm changes it.
        if(fragment.views.typeCheck.isChecked()){
            fragment.views.vehicleLayout.setVisibility(View.VISIBLE);
        } else{
            fragment.views.vehicleLayout.setVisibility(View.GONE);
        }
    }
}
