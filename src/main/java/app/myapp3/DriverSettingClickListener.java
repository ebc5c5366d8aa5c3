/*
 * Shows an informational sheet with the driver setting form title and message when the view is
 * clicked; nothing else changes.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DriverSettingClickListener implements View.OnClickListener {
	public final DriverSettingFragment fragment;

	public DriverSettingClickListener(DriverSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// form title
		String title = fragment.getString(
				R.string.my_app_driver_setting_popup_form_title);
		String message = fragment.getString(
				R.string.my_app_driver_setting_popup_form_message);

		// show message
		PopupHelper.showMessageSheet(
				fragment.getContext(), title, message);
	}
}
