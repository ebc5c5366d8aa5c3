/*
 * Makes the security fragment's maintenance warning follow a switch: checked shows it, and
 * unchecked sets it to GONE so it takes no space in the layout.
 */
package app.myapp5;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the maintenance warning while the maintenance switch is on.
 */
public class InterfaceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppSecurityFragment fragment;

    public InterfaceCheckListener(MyAppSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.views.maintenanceWarning.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
