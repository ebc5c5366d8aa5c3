/*
 * On every switch change, asks the partner settings fragment to recompute its form visibility; the
 * new checked value itself is not passed on.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class PartnerFormSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final PartnerSettingFragment fragment;
	
	public PartnerFormSwitchListener(PartnerSettingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.updateFormVisibility();
	}
}
