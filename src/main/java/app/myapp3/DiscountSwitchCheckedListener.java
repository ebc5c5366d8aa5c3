/*
 * Calls the owner's refreshDiscountView on each change of the discount switch, whatever the new
 * state.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class DiscountSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppDiscountFragment owner;

    public DiscountSwitchCheckedListener(MyAppDiscountFragment owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.owner.refreshDiscountView();
    }
}
