package app.myapp3;

import android.widget.CompoundButton;

public class ToggleCheckedListener3 implements CompoundButton.OnCheckedChangeListener {
    public final MyAppAdminFragment owner;

    public ToggleCheckedListener3(MyAppAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            MyAppAdminFragment.handleAdminSwitchClick(this.owner);
            this.owner.updateNavigationLayouts();
            return;
        }
        MyAppAdminFragment.handleAdminSwitchClick(this.owner);
    }
}
