/*
 * Calls the balance fragment's updateActionButtons on each checked-state change of a button,
 * ignoring the new value.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class AdmobWarningCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppBalanceFragment owner;

    public AdmobWarningCheckListener(MyAppBalanceFragment owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.owner.updateActionButtons();
    }
}
