/*
 * On every checked change of the attached button, runs the label fragment's static membership UI
 * update for that fragment; the new value is not used directly.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ReloadOnCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final MyAppLabelFragment fragment;
	
	public ReloadOnCheckListener(MyAppLabelFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyAppLabelFragment.updateMembershipUi(fragment);
	}
}
