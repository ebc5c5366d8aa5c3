/*
 * Shows the allow-order switch only while the order rule switch is checked. Otherwise it uses
 * GONE, so it leaves no layout space. The state is read from the switch, not from the callback
 * argument.
 */
package app.myapp3;

import android.view.View;
import android.widget.CompoundButton;

public class ToggleOptionVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	public final DriverSettingFragment holder;
	
	public ToggleOptionVisibilityListener(DriverSettingFragment holder) {
		this.holder = holder;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (holder.views.orderRuleSwitch.isChecked()) {
			holder.views.allowOrderSwitch.setVisibility(View.VISIBLE);
		} else {
			holder.views.allowOrderSwitch.setVisibility(View.GONE);
		}
	}
}
