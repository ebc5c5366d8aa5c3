/*
 * Changes the switch button's text whenever the radio selection changes. A checked app radio shows
 * the app label, and any other checked id shows the web label.
 */
package app.checkout;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

public class SwitchModeListener implements RadioGroupPlus.OnCheckedChangeListener {
	public final SwitchModeFragment fragment;

	public SwitchModeListener(SwitchModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroupPlus group, int checkedId) {
		if(checkedId == fragment.views.appRadio.getId()) {
			fragment.views.switchButton.setText(fragment.getString(R.string.fragment_select_switch_mode_app_button));
		} else {
			fragment.views.switchButton.setText(fragment.getString(R.string.fragment_select_switch_mode_web_button));
		}
	}
}
