/*
 * Keeps WhiteLabelFragment's login contact number field enabled only while its login contact flag
 * is checked. It reads the flag itself rather than the callback's argument.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class SetEnabledOnCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final WhiteLabelFragment fragment;
	
	public SetEnabledOnCheckListener(WhiteLabelFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		fragment.binding.loginContactNumber.setEnabled(fragment.binding.loginContactFlag.isChecked());
	}
}
