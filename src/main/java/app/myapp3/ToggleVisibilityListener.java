/*
 * Shows the driver settings' many-order number row while the switch is checked. When the switch is
 * unchecked the row is set to GONE, so it also gives up its space in the layout.
 */
package app.myapp3;

import android.view.View;
import android.widget.CompoundButton;

public class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final DriverSettingFragment fragment;

    public ToggleVisibilityListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            fragment.views.manyOrderNumLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.manyOrderNumLayout.setVisibility(View.GONE);
        }
    }
}
