/*
 * Any toggle of the watched button makes the driver settings fragment recompute its auto-find
 * fields; the checked value passed in is not used.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ProductCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DriverSettingFragment owner;

    public ProductCheckedChangeListener(DriverSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateAutoFindFields();
    }
}
