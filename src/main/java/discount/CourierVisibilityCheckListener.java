/*
 * Shows or hides the vehicle layout each time a compound button toggles, so vehicle choices appear
 * only while the type checkbox is ticked.
 */
package discount;

import android.view.View;
import android.widget.CompoundButton;

public class CourierVisibilityCheckListener  implements CompoundButton.OnCheckedChangeListener {
    private final DiscountFormFragment fragment;

    public CourierVisibilityCheckListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the fragment's typeCheckBox rather than the isChecked argument, so the result
        // follows that checkbox wherever this listener is attached; GONE also frees the layout
        // space.
        if (fragment.views.typeCheckBox.isChecked()) {
            fragment.views.vehicleLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.vehicleLayout.setVisibility(View.GONE);
        }
    }
}
