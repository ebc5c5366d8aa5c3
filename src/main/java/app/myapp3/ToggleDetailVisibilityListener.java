/*
 * Shows the top-up header option only while the showHeader switch is checked. Otherwise it uses
 * GONE, so the option takes no layout space. The state is read from the switch, not from the
 * callback argument.
 */
package app.myapp3;

import android.view.View;
import android.widget.CompoundButton;

public class ToggleDetailVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	public final MyAppBalanceSettingFragment holder;
	
	public ToggleDetailVisibilityListener(MyAppBalanceSettingFragment holder) {
		this.holder = holder;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (holder.views.showHeader.isChecked()) {
			holder.views.showHeaderTopup.setVisibility(View.VISIBLE);
		} else {
			holder.views.showHeaderTopup.setVisibility(View.GONE);
		}
	}
}
